/*
 * Keeps its own mutable value and mandatory flag instead of passing them to a base constructor.
 */
package com.pelvolin.solutionbank.mpz.data.items

class PayPassCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    var value: String,
    val mandatory: Boolean
) : BaseCreditItem(viewType, id, titleText, editable)
