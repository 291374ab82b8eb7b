package com.quatalin.cardemulation;

/**
 * Holder for one exception. error stays null until something assigns it.
 */
public class ErrorHolder3 {
    Exception error;
}
