/*
 * Holds a single public static wipeInProgress flag, false until set.
 */
package com.quatalin.cardemulation;

public class WipeFlags3 {

    public static boolean wipeInProgress = false;
}
