/*
 * Plain mutable holder for one string key and its string value.
 */
package com.quatalin.cardemulation;

public class TextPair {
    public String key;
    public String value;
}
