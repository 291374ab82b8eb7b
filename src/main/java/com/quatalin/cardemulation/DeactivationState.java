/*
 * Holds a process-wide deactivation flag in a plain static field, unsynchronized.
 */
package com.quatalin.cardemulation;

public class DeactivationState {

    public static boolean deactivated;
}
