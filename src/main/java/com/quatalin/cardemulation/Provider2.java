package com.quatalin.cardemulation;

/**
 * Hands out an instance of T; whether it is a new one or a kept one is up to the binding. The
 * same thing as Provider, under the name the component's bindings use.
 */
public interface Provider2<T> extends Provider<T> {
}
