/*
 * Declares the callbacks a retail list uses to report actions: moving to the next step, and
 * balance or change requests on payment source and target items, plus pay pass setup on a
 * confirmation item. onItemClick only forwards to the default in BaseItemClickListener.
 */
package com.pelvolin.solutionbank.retail.presentation

import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.base.BaseItemClickListener
import com.pelvolin.solutionbank.retail.data.RetailConfirmationItem
import com.pelvolin.solutionbank.retail.data.RetailPaymentSourceItem
import com.pelvolin.solutionbank.retail.data.RetailPaymentTargetItem

interface RetailItemClickListener: BaseItemClickListener {
    fun next()

    fun balancePaymentSource(item: RetailPaymentSourceItem)

    fun balancePaymentTarget(item: RetailPaymentTargetItem)
    fun setUpPayPass(item: RetailConfirmationItem)

    fun changePaymentSource(item: RetailPaymentSourceItem)

    fun changePaymentTarget(item: RetailPaymentTargetItem)

    override fun onItemClick(item: BaseItem) {
        super.onItemClick(item)
    }
}
