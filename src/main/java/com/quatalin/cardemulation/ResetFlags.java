/*
 * Holds one global mutable flag, wiped, which starts false.
 */
package com.quatalin.cardemulation;

public class ResetFlags {
    public static boolean wiped = false;
}
