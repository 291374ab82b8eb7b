/*
 * Stores a Boolean argument as the string "true" or "false" through defaultSettings().set; a null
 * or non-Boolean argument throws.
 */
package com.quatalin.cardemulation;

public class BooleanSettingWriter extends BaseToggle {
    @Override
    public void accept(Object obj) {
        defaultSettings().set((Boolean) obj ? "true" : "false");
    }

}
