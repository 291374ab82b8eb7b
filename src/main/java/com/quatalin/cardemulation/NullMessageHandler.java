package com.quatalin.cardemulation;

public class NullMessageHandler extends BaseToggle {
    @Override
    public void handleMessage(Object event) {
        // Ignores the event and stores the four-character text "null", not a null reference.
        defaultSettings().setValue("null");
    }
}
