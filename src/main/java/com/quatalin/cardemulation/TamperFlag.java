/*
 * Holds a process-wide mutable flag that starts false; any class may set it.
 */
package com.quatalin.cardemulation;

public class TamperFlag {
    public static boolean tampered = false;
}
