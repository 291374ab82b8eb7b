/*
 * Every field is nullable and defaults to null, so an empty instance is valid and readers must
 * null-check.
 */
package com.pelvolin.solutionbank.fragments_credits.data.models

data class GroupCreditProductModel (
    val id: String? = null,
    val name: String? = null,
    val listAction: List<ActionModel>? = null,
    val listCreditProduct: List<CreditProductModel>? = null
)
