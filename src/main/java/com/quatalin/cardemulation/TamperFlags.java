/*
 * Holds a single static flag, compromised, visible process-wide and initially false.
 */
package com.quatalin.cardemulation;

public class TamperFlags {
    public static boolean compromised = false;
}
