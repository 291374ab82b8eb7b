/*
 * Holds one process-wide static flag, false until some code sets it.
 */
package com.quatalin.cardemulation;

public class EmulatorFlags2 {

    public static boolean emulator;
}
