package com.quatalin.cardemulation;

/**
 * Lets a handler decide per record whether it takes a card record.
 */
public interface CardEventHandler {
    /**
     * Indicates whether this handler accepts
     * a given card record.
     */
    boolean accepts(CardRecord record);

    void reset();
}
