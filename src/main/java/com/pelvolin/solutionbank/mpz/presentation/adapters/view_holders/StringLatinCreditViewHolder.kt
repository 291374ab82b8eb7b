/*
 * Binds a StringCreditItem to the stringLatin text field and its hint. The init listener stores
 * each edit as the item's value and drops any pending error. bind copies the title, value and
 * editable state to the views, and showError combines the item's flag with isValid().
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.mpz.data.items.StringCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class StringLatinCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?) :
    BaseViewHolder<StringCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    init {
        itemView.findViewById<TextInputEditText>(R.id.stringLatinCredit).afterTextChange {
            item?.value = it.toString()
            item?.showError = false
            showError()
        }
    }

    override fun bind(item: StringCreditItem) {
        super.bind(item)
        // setText can run the listener, which clears showError, so the flag is saved first and put
        // back before showError reads it.
        val showError = item.showError
        itemView.findViewById<TextView>(R.id.stringLatinHint).text = if (item.mandatory) "${item.titleText}*" else item.titleText
        itemView.findViewById<TextInputEditText>(R.id.stringLatinCredit).setText(item.value)
        itemView.findViewById<TextInputEditText>(R.id.stringLatinCredit).isEnabled = item.editable
        item.showError = showError
        showError()
    }

    private fun showError() {
        // True only when showError is set and isValid() is false. A null item hides the error, and
        // the message becomes an empty string.
        val isError = item?.showError ?: false && !(item?.isValid() ?: true)
        itemView.findViewById<TextInputLayout>(R.id.stringLatinInputLayoutCredit)?.isErrorEnabled = isError
        itemView.findViewById<TextInputLayout>(R.id.stringLatinInputLayoutCredit)?.error = if (isError) itemView.context.getString(R.string.eror_empty_field) else ""

    }
}
