/*
 * Holds a single mutable static switch that starts out false.
 */
package com.quatalin.cardemulation;

public class DebugFlags6 {

    public static boolean enabled = false;
}
