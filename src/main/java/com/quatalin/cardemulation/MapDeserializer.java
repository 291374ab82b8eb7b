/*
 * Decodes a map value into a new HashMap through the deserialization context. Key and value types
 * are read from the target's generic type and passed along as hints.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MapDeserializer implements TypedDecoder {
    /**
     * Subclasses may override this to supply a different HashMap subclass as the target.
     */
    protected HashMap newMap() {
        return new HashMap();
    }

    @Override
    public Object decode(DeserializationContext context, Object o, Type type, Class cls) {
        // A raw or non-generic target gives no type hints, so both element types are passed as
        // null.
        if (type == null || !(type instanceof ParameterizedType)) {
            return context.decodeMap((Map) o, newMap(), null, null);
        }
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type keyType = parameterizedType.getActualTypeArguments()[0];
        Type valueType = parameterizedType.getActualTypeArguments()[1];
        // Object arguments also become null: for example, Map<String,Object> passes String and
        // null.
        return context.decodeMap((Map) o, newMap(), keyType != Object.class ? keyType : null, valueType != Object.class ? valueType : null);
    }
}
