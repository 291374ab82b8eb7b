package com.quatalin.cardemulation;

/**
 * Process-wide static flag, false until set. Reads and writes are not synchronised.
 */
public class EmulatorFlag {
    public static boolean flag;
}
