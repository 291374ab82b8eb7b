/*
 * Decodes a value into a TreeSet. A collection is decoded element by element into a new set
 * through the context, and any other value becomes a set with one element. Elements need a natural
 * ordering, and duplicates collapse into one.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.TreeSet;

public class TreeSetDeserializer implements TypedDecoder {
    @Override
    public Object decode(DeserializationContext context, Object obj, Type type, Class cls) {
        if (obj instanceof Collection) {
            return context.decodeCollection((Collection) obj,
                    new TreeSet(), type);
        }
        TreeSet set = new TreeSet();
        set.add(context.decodeValue(obj));
        return set;
    }
}
