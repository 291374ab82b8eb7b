/*
 * Holds one global mutable flag, false until code sets it.
 */
package com.quatalin.cardemulation;

public class RuntimeFlags4 {

    public static boolean active = false;

}
