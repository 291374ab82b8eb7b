package com.quatalin.cardemulation;

/**
 * A plain holder of four public strings. Any of them may be null.
 */
public class KeyConfig {
    public String primaryLabel;
    public String secondaryLabel;
    public String footer;
    public String description;
}
