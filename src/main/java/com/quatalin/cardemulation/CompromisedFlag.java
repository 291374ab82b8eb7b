/*
 * Holds a process-wide mutable flag that starts false; any class can set it.
 */
package com.quatalin.cardemulation;

public class CompromisedFlag {
    public static boolean compromised = false;
}
