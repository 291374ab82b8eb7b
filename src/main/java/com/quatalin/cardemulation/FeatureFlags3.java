package com.quatalin.cardemulation;

/**
 * Process-wide and not volatile; a write on one thread is not guaranteed visible on another.
 * Defaults to false.
 */
public class FeatureFlags3 {
    public static boolean enabled;
}
