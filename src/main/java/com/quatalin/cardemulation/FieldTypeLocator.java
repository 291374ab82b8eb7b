/*
 * Resolves a class for a Map source by reading the value stored under the configured field name
 * and looking it up in the type map. Any source that is not a Map fails with a
 * CardEmulationException.
 */
package com.quatalin.cardemulation;

import java.util.Map;

public class FieldTypeLocator<T> implements ClassResolver {

    private String fieldName;
    private Map<T,Class> typeMap;

    @Override
    public Class resolve(DeserializationContext context, DottedName result) {
        Object source = context.getSource();
        if (!(source instanceof Map)){
            throw new CardEmulationException( String.format("%s: Don't know how to locate types for source %s using fieldname %s.  TypeLocator requires the source object be a java.util.Map in order to work.", context.getPath(), source.getClass(), this.fieldName) );
        }
        Map map = (Map) source;
        // The value found in the source map is used as the key into typeMap. If the field is
        // absent or its value has no entry, a map that returns null for unknown keys makes this
        // method return null.
        return typeMap.get(map.get(fieldName));
    }
}
