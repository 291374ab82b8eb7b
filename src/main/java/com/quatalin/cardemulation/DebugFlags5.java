/*
 * Holds one global mutable flag, debugMode, which starts as false.
 */
package com.quatalin.cardemulation;

public class DebugFlags5 {
    public static boolean debugMode = false;
}
