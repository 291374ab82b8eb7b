package com.quatalin.cardemulation;

/**
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
public interface ObjectConsumer {
    void accept(Object o);
}
