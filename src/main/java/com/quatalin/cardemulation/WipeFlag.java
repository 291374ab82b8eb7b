package com.quatalin.cardemulation;

/**
 * Holds one process-wide switch.
 */
public class WipeFlag {
    /**
     * Starts false. It is static and not volatile, so a write on one thread may not be seen at
     * once by another.
     */
    public static boolean active = false;
}
