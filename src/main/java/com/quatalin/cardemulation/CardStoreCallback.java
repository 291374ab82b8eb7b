/*
 * Declares no members of its own; it only extends CardMarker.
 */
package com.quatalin.cardemulation;

public interface CardStoreCallback extends CardMarker {
}
