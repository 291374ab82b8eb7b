/*
 * Holds one global flag, false until some code sets it.
 */
package com.quatalin.cardemulation;

public class FeatureFlags6 {
    public static boolean enabled = false;
}
