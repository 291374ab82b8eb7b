/*
 * Shows one credit offer row with a title, a description and a percent. When its button is
 * pressed, the row passes the bound item to the listener. Most views are found once in init, but
 * bind looks up the percent label again each time.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionCreditItem
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.SelectionCreditItemClickListener

class SelectionCreditViewHolder(
    view: View,
    clickListener: SelectionCreditItemClickListener?
) :
    BaseViewHolder<SelectionCreditItem, SelectionCreditItemClickListener>(view, clickListener) {
    var title: TextView? = null
    var description: TextView? = null
    var btn: Button? = null

    init {
        title = view.findViewById(R.id.titleSelectionCredit)
        description = view.findViewById(R.id.descriptionSelectionCredit)
        btn = view.findViewById(R.id.btnSelectionCredit)
        // A press reports the item the holder currently has; with no item it does nothing.
        btn?.setOnClickListener { view ->
            val item =
                item ?: return@setOnClickListener
            clickListener?.onItemClick(item)
        }
    }

    override fun bind(item: SelectionCreditItem) {
        super.bind(item)
        title?.text = item.titleText
        description?.text = item.description
        // This view is looked up by id on every bind instead of being stored in a field. A layout
        // without R.id.percent would throw here.
        itemView.findViewById<TextView>(R.id.percent).text = item.percent
    }
}
