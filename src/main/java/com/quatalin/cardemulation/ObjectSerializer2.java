/*
 * Single-method contract that turns any object into a byte array, leaving the format to
 * implementers.
 */
package com.quatalin.cardemulation;

public interface ObjectSerializer2 {
    byte[] serialize(Object object);
}
