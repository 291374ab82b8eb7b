package com.quatalin.cardemulation;

/**
 * Plain process-wide static field, false until something sets it.
 */
public class CompromisedFlag2 {
    public static boolean compromised;
}
