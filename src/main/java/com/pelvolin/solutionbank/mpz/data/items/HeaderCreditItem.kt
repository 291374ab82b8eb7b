package com.pelvolin.solutionbank.mpz.data.items

/**
 * Заголовок
 *
 **/
class HeaderCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean
) : BaseCreditItem(viewType, id, titleText, editable)
