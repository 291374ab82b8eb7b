/*
 * Open text-input base that forwards everything except dataLength to BaseInputCreditItem and adds
 * no validation of its own.
 */
package com.pelvolin.solutionbank.mpz.data.items

open class StringCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    parentId: String,
    value: String = "",
    mandatory: Boolean,
    val dataLength: Int? = null
) : BaseInputCreditItem(viewType, id, titleText, editable, parentId, value, mandatory)
