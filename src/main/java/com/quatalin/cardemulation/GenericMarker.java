package com.quatalin.cardemulation;

/**
 * Type-parameterised interface with no members; implementing it adds no behaviour.
 */
public interface GenericMarker<T> {
}
