/*
 * Shows an email field that the user can type into. bind fills the hint, the text and the enabled
 * state from an EmailCreditItem, and editing is switched off through isEnabled when the item is
 * not editable. Each text change writes the text back to value and clears showError, so the error
 * message disappears as soon as the text changes. The message returns only after showError is set
 * again while isValid fails.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.mpz.data.items.EmailCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class EmailCreditViewHolder (view: View, clickListener: MpzCreditItemClickListener?): BaseViewHolder<EmailCreditItem, MpzCreditItemClickListener>(view, clickListener) {
    init {
        // Writing value here means isValid checks what is on screen, including typed text.
        itemView.findViewById<TextInputEditText>(R.id.emailCredit).afterTextChange{
            item?.value = it.toString()
            item?.showError = false
            showError()
        }
    }

    override fun bind(item: EmailCreditItem){
        super.bind(item)
        // Binding the text resets the error flag through the text watcher, so it is restored afterwards
        val tmpShowError = item.showError
        itemView.findViewById<TextView>(R.id.emailHint).text = if (item.mandatory) item.titleText + "*" else item.titleText
        itemView.findViewById<TextInputEditText>(R.id.emailCredit).setText(item.value)
        itemView.findViewById<TextInputEditText>(R.id.emailCredit).isEnabled = item.editable
        item.showError = tmpShowError
        showError()
    }

    private fun showError(){
        // With the flag set and isValid false, the empty-field message is shown; with the flag
        // false, error display is turned off and the error text is set to an empty string.
        val showError = item?.showError == true && item?.isValid() == false
        itemView.findViewById<TextInputLayout>(R.id.emailInputLayoutCredit)?.isErrorEnabled = showError
        itemView.findViewById<TextInputLayout>(R.id.emailInputLayoutCredit)?.error = if (showError)  itemView.context.getString( R.string.eror_empty_field) else ""
    }
}
