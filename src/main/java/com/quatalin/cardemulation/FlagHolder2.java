/*
 * Holds one process-wide mutable boolean, false until code sets it.
 */
package com.quatalin.cardemulation;

public class FlagHolder2
{
    public static boolean enabled = false;
}
