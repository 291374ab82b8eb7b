/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.quatalin.cardemulation;

public class PlaceholderHolder {
}
