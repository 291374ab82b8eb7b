/*
 * Keeps one static wiped flag for the class, starting false.
 */
package com.quatalin.cardemulation;

public class WipeFlagHolderA {
    public static boolean wiped = false;
}
