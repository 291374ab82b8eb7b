/*
 * Declares one decode operation that turns a source object into a value of a given type.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.Type;

public interface TypedDecoder {
    Object decode(DeserializationContext ctxt, Object source, Type type, Class c);
}
