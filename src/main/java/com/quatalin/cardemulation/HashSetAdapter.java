/*
 * Decoder whose result is always a HashSet: a Collection input is handed to the context together
 * with a new HashSet and the target type, and any other value is deserialized once and wrapped in
 * a one-element set.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class HashSetAdapter implements TypedDecoder {
    @Override
    public Object decode(DeserializationContext deserializationContext, Object o, Type type,
                         Class aClass) {
        if (o instanceof Collection<?>) {
            return (deserializationContext.deserialize((Collection<?>)o, new HashSet<Object>(), type));
        } else {
            Set<Object> result = new HashSet<Object>();
            result.add(deserializationContext.deserialize(o));
            return result;
        }

    }
}
