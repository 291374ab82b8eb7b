/*
 * Binds a yes/no credit option to a Switch and stores the answer on the BooleanCreditItem as the
 * string "true" or "false".
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.base.common.boolFromServer
import com.pelvolin.solutionbank.mpz.data.items.BooleanCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.utils.mapMpzLink

class BooleanCreditViewHolder(
    view: View,
    clickListener: MpzCreditItemClickListener?
) :
    BaseViewHolder<BooleanCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    init {
        // The listener is set once in init, so each toggle writes into whichever item is bound at
        // that moment.
        itemView.findViewById<Switch>(R.id.switchBooleanCreditItem)
            .setOnCheckedChangeListener { _, isChecked ->
                item?.value = isChecked.toString()
            }
    }

    override fun bind(item: BooleanCreditItem) {
        super.bind(item)
        itemView.findViewById<TextView>(R.id.titleBooleanCreditItem).text = item.titleText
        itemView.findViewById<TextView>(R.id.titleBooleanCreditItem).mapMpzLink(true)
        // A null value, or a null result from boolFromServer, shows the switch as off.
        itemView.findViewById<Switch>(R.id.switchBooleanCreditItem).isChecked = item.value?.boolFromServer?:false

    }

}
