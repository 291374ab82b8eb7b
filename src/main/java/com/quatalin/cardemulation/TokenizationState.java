/*
 * Declares four tokenization states in the order CREATED, TOKENIZE_STARTED, TOKENIZED,
 * PROVISIONED.
 */
package com.quatalin.cardemulation;

public enum TokenizationState {
    CREATED,
    TOKENIZE_STARTED,
    TOKENIZED,
    PROVISIONED
}
