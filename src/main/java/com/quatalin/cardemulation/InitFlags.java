/*
 * Keeps a single static boolean shared across the process, initially false.
 */
package com.quatalin.cardemulation;

public class InitFlags {
    public static boolean initialized;
}
