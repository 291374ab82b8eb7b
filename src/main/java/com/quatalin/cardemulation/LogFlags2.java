/*
 * One process-wide static boolean switch, false until set elsewhere.
 */
package com.quatalin.cardemulation;

public class LogFlags2 {
    public static boolean enabled;
}
