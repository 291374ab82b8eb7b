/*
 * Checked exception type with only the implicit no-argument constructor.
 */
package com.quatalin.cardemulation;

public class CardStoreException extends Exception {
}
