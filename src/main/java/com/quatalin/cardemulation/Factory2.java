package com.quatalin.cardemulation;

/**
 * A provider that the component builds for a binding.
 */
public interface Factory2<T> extends Provider2<T> {
}
