/*
 * Holds one process-wide static boolean switch that stays false until something assigns it.
 */
package com.quatalin.cardemulation;

public class CacheFlags2 {
    public static boolean enabled;
}
