package com.quatalin.cardemulation;

/**
 * Hands out an instance of T; whether it is a new one or a kept one is up to the binding.
 */
public interface Provider<T> {
    T get();
}
