/*
 * Phone input validated by NumberCreditItem; no bounds are passed, so only the emptiness check
 * applies.
 */
package com.pelvolin.solutionbank.mpz.data.items

class PhoneCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    parentId: String,
    value: String = "",
    mandatory: Boolean
) : NumberCreditItem(viewType, id, titleText, editable, parentId, value, mandatory)
