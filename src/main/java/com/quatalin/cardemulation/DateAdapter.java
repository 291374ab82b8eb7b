/*
 * Converts between date values and text with a single pattern: decode parses incoming values, and
 * accept writes formatted output through the settings object from defaultSettings. Both directions
 * share the per-thread formatter returned by getFormatter.
 */
package com.quatalin.cardemulation;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateAdapter extends BaseToggle implements TypedDecoder {
    private String datePattern;
    private ThreadLocal formatters;

    // One formatter per thread, since SimpleDateFormat is not thread-safe
    private SimpleDateFormat getFormatter() {
        // On each thread the ThreadLocal starts empty, so the first call there builds a formatter
        // from datePattern and later calls on that thread reuse it.
        if (this.formatters.get() == null) {
            this.formatters.set(new SimpleDateFormat(this.datePattern));
        }
        return (SimpleDateFormat) this.formatters.get();
    }

    @Override
    public Object decode(DeserializationContext deserializationContext, Object obj, Type type, Class cls) {
        try {
            // The value is turned to text with toString before parsing, and a ParseException is
            // rethrown with the context path, the value and the pattern.
            return getFormatter().parse(obj.toString());
        } catch (ParseException ex) {
            throw new CardEmulationException(String.format("%s: Failed to parse %s with %s pattern.", new Object[]{deserializationContext.getPath(), obj, this.datePattern}), ex);
        }
    }

    @Override
    public void accept(Object obj) {
        // A null value is written as the bare token null rather than as a quoted string.
        if (obj == null) {
            defaultSettings().writeRaw("null");
        } else {
            defaultSettings().writeString(getFormatter().format(obj));
        }
    }
}
