package com.quatalin.cardemulation;

/**
 * Carries a single exception by reference. The error field is null until it is set.
 */
public class ExceptionHolder {
    Exception error;
}
