/*
 * Holds a process-wide compromise flag in a plain static field, with no synchronization.
 */
package com.quatalin.cardemulation;

public class CompromiseState {

    public static boolean compromised;
}
