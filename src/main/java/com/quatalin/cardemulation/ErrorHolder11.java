package com.quatalin.cardemulation;

public class ErrorHolder11 {
    /**
     * Null means no error was recorded. Package-private, so only this package reads or sets it.
     */
    Exception error;
}
