/*
 * Amount row holding an optional value, bounds, currency and an editable flag.
 */
package com.pelvolin.solutionbank.retail.data

import com.pelvolin.solutionbank.enums.enumCurrency
import java.util.UUID

class RetailAmountItem(
        title: String,
        val hint: String?,
        var value: Double?,
        val min: Double? = null,
        val max: Double? = null,
        val currency: enumCurrency? = null,
        val editable: Boolean = true
) : BaseRetailItem(RetailAmountItem.VIEW_TYPE, RetailAmountItem.ID, title) {

    /**
     * Null fails; non-editable values skip bounds; editable ones must reach min, or 0.01 if min is
     * null, so 0.005 fails.
     */
    override fun isValid(): Boolean {
        return value != null && (if (editable) value!! >= (min ?: 0.01) else true) && (if (editable) value!! <= (max
                ?: 0.0) else true)
    }

    companion object {
        const val VIEW_TYPE: Int = -1
        /**
         * Random once per process, so all instances share one ID.
         */
        val ID: String = UUID.randomUUID().toString()
    }
}
