/*
 * A checked exception with an optional message.
 */
package com.pelvolin.solutionbank.utils;

public class NoInetException extends Exception {

    public NoInetException() {

    }

    public NoInetException(String message) {
        super(message);
    }

}
