/*
 * Holds one global mutable flag, debugging, which starts false.
 */
package com.quatalin.cardemulation;

public class DebugState {
    public static boolean debugging = false;
}
