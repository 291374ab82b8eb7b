/*
 * Holds one process-wide static flag, compromised, which starts false.
 */
package com.quatalin.cardemulation;

public class RuntimeFlags3 {
    public static boolean compromised = false;
}
