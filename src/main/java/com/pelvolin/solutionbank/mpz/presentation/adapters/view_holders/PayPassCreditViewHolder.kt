/*
 * Binds the text field of a PayPassCreditItem in both directions: bind copies item.value into the
 * field, and each text change copies the field back into item.value, so the item holds what was
 * typed.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.mpz.data.items.PayPassCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText

class PayPassCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?) : BaseViewHolder<PayPassCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    init {
        itemView.findViewById<TextInputEditText>(R.id.editTextPayPassCreditItem)?.afterTextChange {
            item?.value = it.toString()
        }
    }

    override fun bind(item: PayPassCreditItem) {
        super.bind(item)
        itemView.findViewById<TextInputEditText>(R.id.editTextPayPassCreditItem).setText(item.value)
    }
}
