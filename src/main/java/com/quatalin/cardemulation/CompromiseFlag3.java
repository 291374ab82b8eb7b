/*
 * Process-wide static flag, false until some code sets it.
 */
package com.quatalin.cardemulation;

public class CompromiseFlag3 {
    public static boolean compromised = false;
}
