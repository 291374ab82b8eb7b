/*
 * Holds a parent id, a title and a value as an immutable data class.
 */
package com.pelvolin.solutionbank.fragments_credits.data.models

data class WindowWrapper(
    val parentId: String,
    val title: String,
    val value: String
)
