/*
 * Extends GridCreditItem, passing the selection flags through, and adds optional card identifiers
 * plus a bank object that, being a var, can be attached after construction.
 */
package com.pelvolin.solutionbank.mpz.data.items

import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj

class CardGridCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    parentId: String,
    value: String,
    mandatory: Boolean,
    isSelection: Boolean,
    multiSelection: Boolean,
    val cardId: String? = null,
    val cardPan: String? = null,
    val contractnum: String? = null,
    var cardEntity: ClBaseBankObj? = null
) : GridCreditItem(
    viewType,
    id,
    titleText,
    editable,
    parentId,
    value,
    mandatory,
    isSelection,
    multiSelection
)
