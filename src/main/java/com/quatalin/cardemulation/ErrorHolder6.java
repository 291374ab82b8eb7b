package com.quatalin.cardemulation;

/**
 * Carries one exception, null until some code assigns it.
 */
public class ErrorHolder6 {
    Exception error;
}
