/*
 * Describes a credit product by its required name; every card, client, contract and percent field
 * is optional and defaults to null.
 */
package com.pelvolin.solutionbank.fragments_credits.data.models

data class CreditProductModel(
    val name: String,
    val description: String? = null,
    val cardId: String? = null,
    val cardHash: String? = null,
    val cardMasked: String? = null,
    val clientId: String? = null,
    val productId: String? = null,
    val contractId: String? = null,
    val cardAccountNumber: String? = null,
    val percent: String? = null
)
