package com.quatalin.cardemulation;

/**
 * Holds an error exception
 */
public class ErrorHolder12 {
    /**
     * Package-private; null until something stores an error.
     */
    Exception error; // error holder
}
