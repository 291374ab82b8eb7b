/*
 * Text field whose choice comes from a list of PairValue entries, keeping a separate mutable
 * visibleValue beside the value passed to StringCreditItem.
 */
package com.pelvolin.solutionbank.mpz.data.items

import com.pelvolin.solutionbank.mpz.data.PairValue
import java.util.ArrayList

class DictionaryStringCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    parentId: String,
    value: String = "",
    mandatory: Boolean,
    dataLength: Int? = null,
    var visibleValue: String,
    val listDictionary: ArrayList<PairValue>
) : StringCreditItem(viewType, id, titleText, editable, parentId, value, mandatory)
