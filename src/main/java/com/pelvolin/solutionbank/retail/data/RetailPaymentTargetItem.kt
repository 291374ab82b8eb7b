/*
 * List item carrying an optional payment target and product ids under a fixed view type.
 */
package com.pelvolin.solutionbank.retail.data

import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj
import java.util.UUID

class RetailPaymentTargetItem(
        title: String,
        var paymentTarget: ClBaseBankObj? = null,
        val listProductId: List<String>
) : BaseItem(VIEW_TYPE, ID, title) {
    companion object {
        const val VIEW_TYPE = -5
        /**
         * Random once per process, so all instances share one ID.
         */
        val ID = UUID.randomUUID().toString()
    }
}
