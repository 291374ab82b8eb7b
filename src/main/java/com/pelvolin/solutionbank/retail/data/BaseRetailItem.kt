/*
 * Adds a mutable error flag and an overridable validity check, true by default, to BaseItem.
 */
package com.pelvolin.solutionbank.retail.data

import com.pelvolin.solutionbank.base.BaseItem

open class BaseRetailItem(viewType: Int, id: String, titleText: String = "") : BaseItem(viewType, id, titleText) {
    var showError: Boolean = false

    open fun isValid(): Boolean {
        return true
    }
}
