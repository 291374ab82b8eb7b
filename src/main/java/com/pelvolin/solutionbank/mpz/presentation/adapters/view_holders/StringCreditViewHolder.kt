/*
 * Binds a StringCreditItem to a titled free-text field. Each edit is copied into the held item and
 * clears its showError flag, so a shown error disappears as soon as the user types. bind refills
 * the views, and showError then shows the eror_empty_field message only when the flag is set and
 * isValid() fails.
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

class StringCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?) :
    BaseViewHolder<StringCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    init {
        itemView.findViewById<TextInputEditText>(R.id.stringCredit)
            .afterTextChange {
                item?.value = it.toString()
                item?.showError = false
                showError()
            }
    }

    override fun bind(item: StringCreditItem) {
        super.bind(item)
        // Saved because setText below can fire the listener, which resets showError to false.
        // Restoring it keeps an error that was raised before binding.
        val showError = item.showError
        // Mandatory fields get an asterisk, for example the title "Name" is shown as "Name*".
        itemView.findViewById<TextView>(R.id.stringHint).text = if (item.mandatory) "${item.titleText}*" else item.titleText
        itemView.findViewById<TextInputEditText>(R.id.stringCredit).setText(item.value)
        itemView.findViewById<TextInputEditText>(R.id.stringCredit).isEnabled = item.editable
        item.showError = showError
        showError()
    }

    private fun showError() {
        // A null item yields false, so the error is disabled and its text is cleared to an empty
        // string.
        val isError = item?.showError ?: false && !(item?.isValid() ?: true)
        itemView.findViewById<TextInputLayout>(R.id.stringInputLayoutCredit)?.isErrorEnabled = isError
        itemView.findViewById<TextInputLayout>(R.id.stringInputLayoutCredit)?.error = if (isError) itemView.context.getString(R.string.eror_empty_field) else ""

    }
}
