package com.quatalin.cardemulation;

/**
 * Each constant carries a three-letter label, returned by getLabel.
 */
public enum Nusach {
    ASHKENAZI("ash"), GENERIC("gen"), SEPHARDIC("sep");

    private final String label;

    private Nusach(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
