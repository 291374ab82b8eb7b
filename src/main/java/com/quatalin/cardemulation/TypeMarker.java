package com.quatalin.cardemulation;

/**
 * Carries only its type argument; an instance holds no state.
 */
public final class TypeMarker<T> {

    public TypeMarker() {

    }
}
