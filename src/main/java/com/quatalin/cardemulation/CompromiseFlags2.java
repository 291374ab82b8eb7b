package com.quatalin.cardemulation;

public class CompromiseFlags2 {

    /**
     * Plain static field, not volatile, so a write on one thread may be seen late on another.
     */
    public static boolean compromised;
}
