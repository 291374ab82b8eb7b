/*
 * Button item with a type string, an authentication flag, an optional string list to send and
 * optional items to add; isValid stays true.
 */
package com.pelvolin.solutionbank.mpz.data.items

class ButtonCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    val buttonType: String,
    val isAuthenticate: Boolean,
    val listSendData: List<String>? = null,
    val itemsForAdd: List<BaseCreditItem>? = null
) : BaseCreditItem(
    viewType,
    id,
    titleText,
    editable
)
