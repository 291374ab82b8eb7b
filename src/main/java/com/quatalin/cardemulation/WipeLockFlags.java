/*
 * Holds a single public static wipeLock flag, false until set.
 */
package com.quatalin.cardemulation;

public class WipeLockFlags {

    public static boolean wipeLock = false;
}
