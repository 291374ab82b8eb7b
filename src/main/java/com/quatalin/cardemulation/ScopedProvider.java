/*
 * Adds no methods to Provider2, so any ScopedProvider can be used wherever a Provider2 is
 * expected.
 */
package com.quatalin.cardemulation;

public interface ScopedProvider<T> extends Provider2<T> {}
