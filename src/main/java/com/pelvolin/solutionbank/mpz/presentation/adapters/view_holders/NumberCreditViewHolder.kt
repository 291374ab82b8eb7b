/*
 * Binds a numeric input of the credit form, keeping the item's value in sync with the field and
 * showing a validation message under it. Editing writes the text to the item and clears its error
 * flag. bind restores hint, text and enabled state from the item before redrawing the error.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.AmountTextWatcher
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.base.common.doubleFromServer
import com.pelvolin.solutionbank.mpz.data.items.NumberCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class NumberCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?) : BaseViewHolder<NumberCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    init {
        itemView.findViewById<TextInputEditText>(R.id.numberCredit).afterTextChange {
            item?.value = it.toString()
            item?.showError = false
            showError()
        }
    }

    override fun bind(item: NumberCreditItem) {
        super.bind(item)
        // The init callback clears showError. The flag is read before setText and written back
        // after it, so text set during bind cannot hide an error that was already requested.
        val showError= item.showError
        itemView.findViewById<TextView>(R.id.numberHint).text =  if (item.mandatory) "${item.titleText}*" else item.titleText
        itemView.findViewById<TextInputEditText>(R.id.numberCredit).setText(item.value)
        itemView.findViewById<TextInputEditText>(R.id.numberCredit).isEnabled = item.editable
        item.showError = showError
        // Only items with a scale get an AmountTextWatcher, using the scale converted to Int.
        item.scale?.let {
            val scale = it.toInt()
            val amountTextWatcher = AmountTextWatcher()
            amountTextWatcher.scale = scale
            itemView.findViewById<TextInputEditText>(R.id.numberCredit)?.addTextChangedListener(amountTextWatcher)
        }

        showError()
    }

    private fun showError() {
        // An error shows only when it was requested and isValid fails. The message is the first
        // matching case: empty value, then value above maxValue, else the minimum message. A null
        // maxValue or a null parsed value counts as Double.MAX_VALUE, which makes the maximum case
        // false. Example: maxValue 100 with value "150" gives the maximum message.
        val isError = item?.showError == true && item?.isValid() == false
        itemView.findViewById<TextInputLayout>(R.id.numberInputLayoutCredit)?.isErrorEnabled = isError
        itemView.findViewById<TextInputLayout>(R.id.numberInputLayoutCredit)?.error = when {
            !isError -> ""
            item?.value.isNullOrEmpty() -> itemView.context.getString(R.string.eror_empty_field)
            (item?.maxValue?.toDouble() ?: Double.MAX_VALUE) < (item?.value?.doubleFromServer ?: Double.MAX_VALUE) ->
                itemView.context.getString(R.string.max_value_error, item?.maxValue?.toString())
            else -> itemView.context.getString(R.string.min_value_error, item?.minValue?.toString())
        }
    }
}
