/*
 * Holds one static boolean flag, compromised, which starts false and which any code can read or
 * write.
 */
package com.quatalin.cardemulation;

public class CompromiseFlags {
    public static boolean compromised = false;
}
