/*
 * Holds one mutable static flag, false until some code sets it.
 */
package com.quatalin.cardemulation;

public class DebugFlags3 {
    public static boolean enabled;
}
