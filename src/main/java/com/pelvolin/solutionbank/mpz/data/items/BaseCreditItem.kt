/*
 * Adds editability, an error flag and an always-true default isValid to BaseItem for credit form
 * items.
 */
package com.pelvolin.solutionbank.mpz.data.items

import com.pelvolin.solutionbank.base.BaseItem

open class BaseCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    var editable: Boolean
) : BaseItem(viewType, id, titleText) {
    var showError = false

    open fun isValid(): Boolean = true
}
