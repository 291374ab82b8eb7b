/*
 * Holds one process-wide static boolean, false until some code sets it.
 */
package com.quatalin.cardemulation;

public class IntegrityFlags {
    public static boolean active;
}
