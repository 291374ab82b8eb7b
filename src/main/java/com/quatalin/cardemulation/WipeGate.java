/*
 * Holds one public static flag, enabled, which starts false by Java's default and any code can
 * change.
 */
package com.quatalin.cardemulation;

public class WipeGate {
    public static boolean enabled;
}
