/*
 * Holds a single Exception in a package-visible field.
 */
package com.quatalin.cardemulation;

public class ExceptionHolder4 {
    Exception error;
}
