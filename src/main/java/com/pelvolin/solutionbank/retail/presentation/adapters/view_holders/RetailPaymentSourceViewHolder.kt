/*
 * Shows the payment source selector of a retail form. bind passes the item's paymentSource to a
 * ChangeCardControl, with this holder as its IChangeCardCntrl callback. The control's balance and
 * change requests are then forwarded to the listener together with the bound item.
 */
package com.pelvolin.solutionbank.retail.presentation.adapters.view_holders

import android.view.View
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.controls.ChangeCardControl
import com.pelvolin.solutionbank.interfaces.IChangeCardCntrl
import com.pelvolin.solutionbank.retail.data.RetailPaymentSourceItem
import com.pelvolin.solutionbank.retail.presentation.RetailItemClickListener

class RetailPaymentSourceViewHolder(view: View,
    clickListener: RetailItemClickListener?
) :
    BaseViewHolder<RetailPaymentSourceItem, RetailItemClickListener>(view, clickListener),IChangeCardCntrl {

    override fun bind(item: RetailPaymentSourceItem) {
        super.bind(item)
        itemView.findViewById<TextView>(R.id.titlePaymentSource)?.text = item.titleText
        itemView.findViewById<ChangeCardControl>(R.id.paymentSource)?.setProducts(item.paymentSource,true,this)
    }

    /**
     * prevId is ignored, and nothing is sent while no item is bound or the listener is null.
     */
    override fun getBalanceCard( prevId: String?) {
        item?.let {
            itemClickListener?.balancePaymentSource(it)
        }
    }

    /**
     * prevId and otherBtnId are ignored; only the bound item is forwarded.
     */
    override fun changeCard(prevId: String?,otherBtnId:Int) {
        item?.let {
            itemClickListener?.changePaymentSource(it)
        }
    }
}
