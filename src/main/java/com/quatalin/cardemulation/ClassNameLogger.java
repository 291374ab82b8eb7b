/*
 * Logs a Class value's name verbosely. Any other value throws ClassCastException.
 */
package com.quatalin.cardemulation;

public class ClassNameLogger extends BaseToggle {

    @Override
    public void accept(Object value) {
        defaultSettings().verbose(((Class) value).getName());
    }
}
