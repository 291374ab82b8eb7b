package com.quatalin.cardemulation;

public class StartupFlags {
    /**
     * Global switch that starts as false. It is a plain static field, so reads on other threads
     * have no visibility guarantee without separate synchronization.
     */
    public static boolean enabled = false;
}
