/*
 * Open grid row with a fixed value and mandatory flag plus mutable single- and multi-selection
 * switches.
 */
package com.pelvolin.solutionbank.mpz.data.items

open class GridCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    val parentId: String,
    val value: String,
    val mandatory: Boolean,
    var isSelection: Boolean,
    var multiSelection: Boolean

) : BaseCreditItem(viewType, id, titleText, editable)
