package com.quatalin.cardemulation;

/**
 * Process-wide switch that starts false. It is not volatile, so another thread may see a write
 * late.
 */
public class ModeFlags2 {
    public static boolean active = false;
}
