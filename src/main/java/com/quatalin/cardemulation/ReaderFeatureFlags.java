package com.quatalin.cardemulation;

/**
 * This defaults to false until set. Being static, one value is shared across the process.
 */
public class ReaderFeatureFlags {

    public static boolean enabled;

    public ReaderFeatureFlags() {
    }
}
