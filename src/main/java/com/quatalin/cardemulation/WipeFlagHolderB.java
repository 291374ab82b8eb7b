/*
 * Keeps one static wiped flag for the class, starting false.
 */
package com.quatalin.cardemulation;

public class WipeFlagHolderB {
    public static boolean wiped = false;
}
