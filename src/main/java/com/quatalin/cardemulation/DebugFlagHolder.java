/*
 * Holds one public static boolean, false at class load, readable and writable from anywhere.
 */
package com.quatalin.cardemulation;

public class DebugFlagHolder {
    public static boolean debugging = false;
}
