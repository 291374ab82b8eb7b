package com.quatalin.cardemulation;

public class CompromiseFlags5 {

    /**
     * Starts false on each process start; not volatile.
     */
    public static boolean compromised = false;
}
