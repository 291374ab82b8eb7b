/*
 * Boolean input item adding nothing to BaseInputCreditItem, except that its value parameter is
 * non-null.
 */
package com.pelvolin.solutionbank.mpz.data.items

class BooleanCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    parentId: String,
    value: String = "",
    mandatory: Boolean
) : BaseInputCreditItem(
    viewType,
    id,
    titleText,
    editable,
    parentId,
    value,
    mandatory
)
