package com.quatalin.cardemulation;

/**
 * Process-wide switch that starts false. It is not volatile, so a write on one thread may not be
 * seen at once on another.
 */
public class Flags3 {
    public static boolean enabled = false;
}
