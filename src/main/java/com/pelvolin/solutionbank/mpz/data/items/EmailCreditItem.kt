/*
 * Email input that adds no members or checks to StringCreditItem and leaves dataLength null.
 */
package com.pelvolin.solutionbank.mpz.data.items

class EmailCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    parentId: String,
    value: String = "",
    mandatory: Boolean
) : StringCreditItem(viewType, id, titleText, editable, parentId, value, mandatory)
