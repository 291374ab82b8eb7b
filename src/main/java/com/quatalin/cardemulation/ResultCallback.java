/*
 * Single-method callback interface that hands one value of type T to its implementer.
 */
package com.quatalin.cardemulation;

public interface ResultCallback<T> {
    void onResult(T value);
}
