/*
 * Binds a phone input of the credit form in the same way as the numeric field. Typing stores the
 * text on the item and clears its error flag, and bind fills hint, text and enabled state from the
 * item. Unlike the numeric field, every failed check shows the same empty-field message.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.mpz.data.items.PhoneCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class PhoneCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?) : BaseViewHolder<PhoneCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    init {
        itemView.findViewById<TextInputEditText>(R.id.phoneCredit).afterTextChange {
            item?.value = it.toString()
            item?.showError = false
            showError()
        }
    }

    override fun bind(item: PhoneCreditItem) {
        super.bind(item)
        // Read before setText and written back after it, because the edit callback from init sets
        // showError to false.
        val showError = item.showError
        itemView.findViewById<TextView>(R.id.phoneHint).text = if (item.mandatory) "${item.titleText}*" else item.titleText
        itemView.findViewById<TextInputEditText>(R.id.phoneCredit).setText(item.value)
        itemView.findViewById<TextInputEditText>(R.id.phoneCredit).isEnabled = item.editable
        item.showError = showError
        showError()
    }

    private fun showError() {
        // The error is shown only when it was requested and isValid fails; otherwise an empty
        // string clears the message.
        val isError = item?.showError == true && item?.isValid() == false
        itemView.findViewById<TextInputLayout>(R.id.phoneInputLayoutCredit)?.isErrorEnabled = isError
        itemView.findViewById<TextInputLayout>(R.id.phoneInputLayoutCredit)?.error = if (isError) itemView.context.getString(R.string.eror_empty_field) else ""
    }
}
