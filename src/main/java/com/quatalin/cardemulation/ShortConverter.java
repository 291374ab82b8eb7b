package com.quatalin.cardemulation;

import java.lang.reflect.Type;

public class ShortConverter implements TypedDecoder {

    @Override
    public Object decode(DeserializationContext deserializationContext, Object object, Type type, Class parametrized) {
        if (object instanceof Number) {
            return ((Number) object).shortValue();
        }

        try {
            return Short.parseShort(object.toString());
        } catch (Exception e) {
            throw deserializationContext.typeError(object, Short.class);
        }
    }
}
