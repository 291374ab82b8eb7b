/*
 * Holds one process-wide static flag, false until some code sets it.
 */
package com.quatalin.cardemulation;

public class GuardFlags {
    public static boolean guardEngaged;
}
