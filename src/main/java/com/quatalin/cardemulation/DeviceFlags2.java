/*
 * Holds one process-wide static boolean, false until code sets it.
 */
package com.quatalin.cardemulation;

public class DeviceFlags2 {
    public static boolean enabled;
}
