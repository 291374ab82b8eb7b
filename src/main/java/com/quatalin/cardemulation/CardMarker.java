/*
 * Declares an interface with no members, so any class can implement it without adding code.
 */
package com.quatalin.cardemulation;

public interface CardMarker {
}
