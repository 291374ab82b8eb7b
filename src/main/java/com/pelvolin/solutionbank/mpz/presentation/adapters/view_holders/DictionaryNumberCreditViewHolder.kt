/*
 * Shows a number field whose value comes from a dictionary. Tapping it calls the listener's
 * clickDictionary with the held item. bind fills the hint and visibleValue and makes the field
 * unfocusable, so its text comes from the item rather than from typing. Any text change, whether
 * set by bind or later, is copied back into visibleValue and clears showError, which hides the
 * error until the flag is set again. The error shows only when showError is set and isValid fails.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.mpz.data.items.DictionaryNumberCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class DictionaryNumberCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?) : BaseViewHolder<DictionaryNumberCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    init {
        itemView.findViewById<TextInputEditText>(R.id.numberCredit)?.setOnClickListener {
            item?.let {
                clickListener?.clickDictionary(it)
            }
        }
        // The safe calls make the watcher do nothing while no item is held.
        itemView.findViewById<TextInputEditText>(R.id.numberCredit).afterTextChange {
            item?.visibleValue = it.toString()
            item?.showError = false
            showError()
        }
    }

    override fun bind(item: DictionaryNumberCreditItem) {
        super.bind(item)
        // Binding the text resets the error flag through the text watcher, so it is restored afterwards
        val tmpShowError = item.showError
        itemView.findViewById<TextView>(R.id.numberHint).text = if (item.mandatory) item.titleText + "*" else item.titleText
        itemView.findViewById<TextInputEditText>(R.id.numberCredit).setText(item.visibleValue)
        // Without focus the field cannot be typed into, leaving taps as the way to change the
        // value.
        itemView.findViewById<TextInputEditText>(R.id.numberCredit).isFocusable = false
        item.showError = tmpShowError
        showError()
    }

    private fun showError(){
        // With a null item both checks are false, so no error is shown.
        val showError = item?.showError == true && item?.isValid() == false
        itemView.findViewById<TextInputLayout>(R.id.numberInputLayoutCredit)?.isErrorEnabled = showError
        itemView.findViewById<TextInputLayout>(R.id.numberInputLayoutCredit)?.error = if (showError)  itemView.context.getString( R.string.eror_empty_field) else ""
    }
}
