/*
 * Text row carrying only the base fields: view type, id, title and editable flag.
 */
package com.pelvolin.solutionbank.mpz.data.items

class StaticTextCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean
) : BaseCreditItem(viewType, id, titleText, editable)
