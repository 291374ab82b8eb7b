/*
 * Holds a single mutable static switch that starts out false.
 */
package com.quatalin.cardemulation;

public class SyncFlags2 {

    public static boolean enabled = false;
}
