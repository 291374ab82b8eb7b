/*
 * Shows one date field of a form: bind fills the hint, the text and the enabled state from a
 * DateCreditItem, and hides the calendar icon when the item is not editable. Taps on the field go
 * to the listener's clickDate, so picking the date is left to the listener. The error message
 * appears only when the item's showError flag is set and its isValid check fails.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.mpz.data.items.DateCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class DateCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?): BaseViewHolder<DateCreditItem, MpzCreditItemClickListener>(view, clickListener){
    init {
        // A tap does nothing until an item is held, and also when that item is not editable.
        itemView.findViewById<TextInputEditText>(R.id.dateCredit)?.setOnClickListener {
            item?.let {
                if (item?.editable == true) {
                    clickListener?.clickDate(it)
                }
            }
        }
    }

    override fun bind(item: DateCreditItem) {
        super.bind(item)
        // Binding the text may reset the error flag, so it is restored afterwards
        val tmpShowError = item.showError
        // A mandatory field gets a trailing asterisk, so a title of "Date" shows as "Date*".
        itemView.findViewById<TextView>(R.id.dateHint).text = if (item.mandatory) item.titleText + "*" else item.titleText
        itemView.findViewById<TextInputEditText>(R.id.dateCredit).setText(item.value)
        itemView.findViewById<TextInputEditText>(R.id.dateCredit).isEnabled = item.editable
        item.showError = tmpShowError
        itemView.findViewById<ImageView>(R.id.icCalendar)?.let {
            it.visibility = if (!item.editable)  View.GONE else View.VISIBLE
        }
        // Called last so it reads the restored flag and the text just set.
        showError()
    }

    private fun showError(){
        // Both conditions must hold: an invalid item whose flag is false shows no message, and a
        // null item gives false for both checks, so no error is shown.
        val showError = item?.showError == true && item?.isValid() == false
        itemView.findViewById<TextInputLayout>(R.id.dateInputLayoutCredit)?.isErrorEnabled = showError
        itemView.findViewById<TextInputLayout>(R.id.dateInputLayoutCredit)?.error = if (showError)  itemView.context.getString( R.string.eror_empty_field) else ""
    }
}
