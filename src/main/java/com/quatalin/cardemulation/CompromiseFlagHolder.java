/*
 * Holds one public static boolean, false at class load, that any code may set.
 */
package com.quatalin.cardemulation;

public class CompromiseFlagHolder {
    public static boolean compromised = false;
}
