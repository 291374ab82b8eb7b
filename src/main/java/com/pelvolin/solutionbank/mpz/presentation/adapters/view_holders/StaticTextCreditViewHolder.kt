/*
 * Shows an item's titleText as read-only HTML in one TextView, with no listener, so nothing is
 * written back into the item.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.base.common.fromHtml
import com.pelvolin.solutionbank.mpz.data.items.StaticTextCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.utils.mapMpzLink

class StaticTextCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?) :
    BaseViewHolder<StaticTextCreditItem, MpzCreditItemClickListener>(view, clickListener) {
    override fun bind(item: StaticTextCreditItem) {
        super.bind(item)
        itemView.findViewById<TextView>(R.id.staticStrCredit).text = item.titleText.fromHtml
        // Runs after the text is set, so mapMpzLink acts on the HTML-rendered text rather than the
        // raw title.
        itemView.findViewById<TextView>(R.id.staticStrCredit).mapMpzLink()

    }

}
