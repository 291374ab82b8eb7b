package com.quatalin.cardemulation;

/**
 * Shared by the whole process and false until something sets it.
 */
public class FeatureFlags5 {
    /**
     * Plain static field with no volatile or locking, so a write on one thread is not ordered
     * against reads on another.
     */
    public static boolean enabled;
}
