/*
 * Carries one optional action code, which is null when not supplied.
 */
package com.pelvolin.solutionbank.fragments_credits.data.models

data class ActionModel(
    val actionCode: String? = null,
)
