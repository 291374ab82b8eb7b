/*
 * Builds the rows of the retail list. createVH picks a view holder class from the view type and
 * inflates its layout. showItemErrors sets the error flag on every retail item and redraws the
 * list. Each holder gets the listener that is current when it is created, so listener should be
 * set before the list first lays out.
 */
package com.pelvolin.solutionbank.retail.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseAdapter
import com.pelvolin.solutionbank.retail.data.BaseRetailItem
import com.pelvolin.solutionbank.retail.data.RetailButtonItem
import com.pelvolin.solutionbank.retail.presentation.RetailItemClickListener
import com.pelvolin.solutionbank.retail.presentation.adapters.view_holders.RetailAmountViewHolder
import com.pelvolin.solutionbank.retail.presentation.adapters.view_holders.RetailButtonViewHolder
import com.pelvolin.solutionbank.retail.presentation.adapters.view_holders.RetailConfirmationViewHolder
import com.pelvolin.solutionbank.retail.presentation.adapters.view_holders.RetailPaymentSourceViewHolder
import com.pelvolin.solutionbank.retail.presentation.adapters.view_holders.RetailPaymentTargetViewHolder

class RetailAdapter(context: Context?): BaseAdapter(context) {

    /**
     * Holders keep the reference they were given, so assigning a new listener later does not reach
     * rows already created.
     */
    var listener: RetailItemClickListener? = null

    override fun createVH(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // -1 amount, -3 confirmation, -4 payment source, -5 payment target
        return if (viewType == -1)
            // Inflating with attachToRoot false lets RecyclerView attach the view itself, while
            // parent still supplies the layout params.
            RetailAmountViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_retail_amount, parent, false),
                listener
            ) else
            if (viewType == RetailButtonItem.VIEW_TYPE) RetailButtonViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_retail_button, parent, false),
                listener
            ) else if (viewType == -3) {
                RetailConfirmationViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_retail_confirmation, parent, false),
                    listener
                )
            } else if (viewType == -4) {
                RetailPaymentSourceViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_retail_payment_source, parent, false),
                    listener
                )
            } else if (viewType == -5) {
                RetailPaymentTargetViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_retail_payment_target, parent, false),
                    listener
                )
            } else {
                // Any view type not matched above falls back to a button row, so an unknown type
                // still gets a holder.
                RetailButtonViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_retail_button, parent, false),
                    listener
                )
            }
    }


    fun showItemErrors(show: Boolean) {
        // Items that are not a BaseRetailItem are left unchanged.
        items.forEach {
            (it as? BaseRetailItem)?.let {
                it.showError = show
            }
        }
        // A full refresh rebinds every visible row so that the new showError value is drawn.
        // Changes are not tracked per item.
        notifyDataSetChanged()
    }

}
