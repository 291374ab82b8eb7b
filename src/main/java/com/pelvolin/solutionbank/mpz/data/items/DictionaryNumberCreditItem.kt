/*
 * Number item that also holds a list of PairValue choices.
 */
package com.pelvolin.solutionbank.mpz.data.items

import com.pelvolin.solutionbank.mpz.data.PairValue

class DictionaryNumberCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    parentId: String,
    value: String = "",
    mandatory: Boolean,
    precision: Int? = null,
    scale: Int? = null,
    visibleValue: String,
    val listDictionary: ArrayList<PairValue>
) : NumberCreditItem(
    viewType,
    id,
    titleText,
    editable,
    parentId,
    value,
    mandatory
) {
    /**
     * Kept apart from the inherited value, so the text shown can differ from the value stored.
     */
    var visibleValue: String = visibleValue
}
