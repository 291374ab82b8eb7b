package com.quatalin.cardemulation;

/**
 * Unchecked, so throwing methods need not declare it.
 */
public class CardEmulationException extends RuntimeException {

    public CardEmulationException(String e) {
        super(e);
    }

    public CardEmulationException(String e, Throwable cause) {
        super(e, cause);
    }

    public CardEmulationException(Throwable cause) {
        super(cause);
    }
}
