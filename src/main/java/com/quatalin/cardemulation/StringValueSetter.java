/*
 * Casts the argument to String and passes it to setStringValue.
 */
package com.quatalin.cardemulation;

public class StringValueSetter extends BaseToggle {
    @Override
    public void apply(Object obj) {
        String txt = (String) obj;
        defaultSettings().setStringValue(txt);
    }
}
