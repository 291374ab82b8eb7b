package com.quatalin.cardemulation;

public class RootFlags {

    /**
     * Static, non-volatile flag that stays false until assigned.
     */
    public static boolean rooted;
}
