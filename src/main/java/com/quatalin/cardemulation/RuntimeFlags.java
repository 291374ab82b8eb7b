/*
 * Holds one global mutable flag, active, which starts false.
 */
package com.quatalin.cardemulation;

public class RuntimeFlags {
    public static boolean active = false;
}
