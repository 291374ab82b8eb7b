package com.quatalin.cardemulation;

/**
 * A single global flag with no synchronization.
 */
public class ResetFlags6 {
    /**
     * Static field that is false until it is set.
     */
    public static boolean enabled;
}
