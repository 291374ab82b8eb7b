/*
 * Confirmation row with mutable text and an isPassExists flag.
 */
package com.pelvolin.solutionbank.retail.data

import java.util.UUID

class RetailConfirmationItem(title: String, var value: String, val isPassExists: Boolean) : BaseRetailItem(VIEW_TYPE,
        ID, title) {

    /**
     * Passes once value has at least one character, whitespace included.
     */
    override fun isValid(): Boolean {
        return value.length > 0
    }

    companion object {
        const val VIEW_TYPE: Int = -3
        val ID: String = UUID.randomUUID().toString()
    }
}
