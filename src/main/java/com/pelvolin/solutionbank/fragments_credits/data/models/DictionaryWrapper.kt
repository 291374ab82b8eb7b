/*
 * Holds an item's id, parent id, code, display text and window flag.
 */
package com.pelvolin.solutionbank.fragments_credits.data.models

data class DictionaryWrapper (
    val idItem: String,
    val parentId: String,
    val code: String,
    val displayValue: String,
    val isWindow: Boolean
)
