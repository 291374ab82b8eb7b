/*
 * Holds one global mutable flag, tamperDetected, which starts as false.
 */
package com.quatalin.cardemulation;

public class TamperFlags2 {
    public static boolean tamperDetected = false;
}
