/*
 * Binds a heading row of the credit form by putting the item's titleText into its text view; it
 * sets no click handling, so the listener is only handed to the base class.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.mpz.data.items.HeaderCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener

class HeaderCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?) : BaseViewHolder<HeaderCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    override fun bind(item: HeaderCreditItem) {
        super.bind(item)
        itemView.findViewById<TextView>(R.id.headerCreditItem).text = item.titleText
    }
}
