/*
 * Holds one public static flag, enabled, which starts false and any code can change.
 */
package com.quatalin.cardemulation;

public class DebugFlags2 {
    public static boolean enabled = false;
}
