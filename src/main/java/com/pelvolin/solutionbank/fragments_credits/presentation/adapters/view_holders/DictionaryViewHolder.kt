/*
 * Shows one dictionary entry as a title with a radio button, and reports taps on the whole row to
 * a DictionaryItemClickListener together with the bound item. The radio button only mirrors
 * item.isChecked on each bind and has no listener of its own, so changing the selection is left to
 * the click handler.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryItem
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.DictionaryItemClickListener

class DictionaryViewHolder(view: View, clickListener: DictionaryItemClickListener?) : BaseViewHolder<DictionaryItem, DictionaryItemClickListener>(view, clickListener) {

    var title: TextView? = null

    var container: LinearLayout? = null

    var radioBtn: RadioButton? = null

    init {
        title = view.findViewById(R.id.nameDictionary)
        container = view.findViewById(R.id.containerDictionary)
        radioBtn = view.findViewById(R.id.radioBtnDictionary)

        container?.setOnClickListener {
            // Before the first bind the item is null and the tap is dropped.
            item?.let { data ->
                clickListener?.onClickDictionary(data)
            }
        }
    }

    override fun bind(item: DictionaryItem) {
        super.bind(item)

        title?.text = item.titleText
        radioBtn?.isChecked = item.isChecked
    }
}
