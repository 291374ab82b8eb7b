/*
 * Plain class pairing a nullable session id with nullable groups, without value-based equality.
 */
package com.pelvolin.solutionbank.fragments_credits.data.models

class ListGroupCreditProductModel(
    val sessionId: String? = null,
    val listGroupCreditProduct: List<GroupCreditProductModel>? = null
)
