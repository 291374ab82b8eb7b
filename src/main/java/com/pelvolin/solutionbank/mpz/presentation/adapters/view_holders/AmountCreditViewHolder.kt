/*
 * Shows and edits one amount field of a credit form. Text typed into the field flows into
 * item.value through the listener set in init. bind copies the item's title, value, editable flag
 * and decimal scale into the views. showError() then uses the item's showError flag and isValid()
 * to decide which message the TextInputLayout shows.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.AmountTextWatcher
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.base.common.doubleFromServer
import com.pelvolin.solutionbank.mpz.data.items.AmountCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.utils.afterTextChange
import com.google.android.material.textfield.TextInputLayout

class AmountCreditViewHolder(
    view: View,
    clickListener: MpzCreditItemClickListener?
) :
    BaseViewHolder<AmountCreditItem, MpzCreditItemClickListener>(view, clickListener) {


    init {
        itemView.findViewById<EditText>(R.id.amountCredit).afterTextChange {
            item?.value = it.toString()
            item?.let {
                // Typing hides any earlier error until something sets showError on the item again.
                it.showError = false
            }
            showError()
        }
    }

    override fun bind(item: AmountCreditItem) {
        super.bind(item)
        // The setText below fires the listener from init, which clears showError, so the flag is
        // saved here and restored afterwards to keep a pending error across rebinding.
        val errorNeedShow = item.showError
        itemView.findViewById<TextView>(R.id.amountHint)?.text =
            if (item.mandatory)
                item.titleText + "*"
            else item.titleText
        itemView.findViewById<EditText>(R.id.amountCredit)?.setText(item.value)
        itemView.findViewById<EditText>(R.id.amountCredit)?.isEnabled = item.editable
        item.showError = errorNeedShow
        AmountTextWatcher().apply {
            scale = item.scaleAmount ?: 2
            itemView.findViewById<EditText>(R.id.amountCredit).addTextChangedListener(this)
        }
        showError()
    }

    private fun showError() {
        val error = this.item != null && this.item?.showError == true && this.item?.isValid() == false
        itemView.findViewById<TextInputLayout>(R.id.amountInputLayoutCredit)?.isErrorEnabled = error

        itemView.findViewById<TextInputLayout>(R.id.amountInputLayoutCredit)?.error =
            when {
                error ->
                    when {
                        item?.value.isNullOrEmpty() -> itemView.context.getString(R.string.eror_empty_field)
                        // A null maxValue or a null parsed value becomes Double.MAX_VALUE. So with
                        // maxValue 1000 and a value parsing to 1500.0 the max message shows, while
                        // any other invalid non-empty value gets the min message.
                        item?.maxValue?.toDouble() ?: Double.MAX_VALUE < item?.value?.doubleFromServer ?: Double.MAX_VALUE ->
                            itemView.context.getString(R.string.max_value_error, item?.maxValue?.toString())
                        else -> itemView.context.getString(R.string.min_value_error, item?.minValue?.toString())
                    }
                else -> ""
            }
    }
}
