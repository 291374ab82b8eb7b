/*
 * Holds a single public static boolean flag and nothing else.
 */
package com.quatalin.cardemulation;

public class WipeState3 {
    public static boolean wiped;
}
