/*
 * Edits one numeric questionnaire answer and checks it against the item's bounds. Each text change
 * writes the raw text into item.value and, when both min and max are set, updates item.error and
 * the layout's message. On bind, showError then recomputes item.error and switches the error
 * display on or off.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseItemClickListener
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.base.common.doubleFromServer
import com.pelvolin.solutionbank.base.common.intFromServer
import com.pelvolin.solutionbank.fragments_credits.data.items.AmountQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class QuestionnaireAmountViewHolder(view: View, clickListener: BaseItemClickListener?) : BaseViewHolder<AmountQuestionnaireItem, BaseItemClickListener>(view, clickListener) {

    var hint: TextView? = null

    var editText: TextInputEditText? = null

    var error: TextInputLayout? = null

    var container: LinearLayout? = null

    init {
        hint = view.findViewById(R.id.hintAttrAmount)
        editText = view.findViewById(R.id.editTextAttrAmount)
        error = view.findViewById(R.id.textInputLayAttrAmount)
        container = view.findViewById(R.id.attrContainerAmount)

        editText?.afterTextChange { text ->
            item?.value = text
            error?.error = null
            // If either bound is missing the callback stops here, leaving item.error unchanged and
            // the message cleared.
            val max = item?.max ?: return@afterTextChange
            val min = item?.min ?: return@afterTextChange
            // A null from intFromServer counts as 0, so with min 1 an empty field gets the minimum
            // message. With max 50000, a value read as 60000 gets the maximum one.
            when {
                (item?.value?.intFromServer ?: 0) > max -> {
                    error?.error = "Максимальное значение $max"
                    item?.error = true
                }
                (item?.value?.intFromServer ?: 0) < min -> {
                    error?.error = "Минимальное значение $min"
                    item?.error = true
                }
                else -> {
                    item?.error = false
                }
            }
        }
    }

    override fun bind(item: AmountQuestionnaireItem) {
        super.bind(item)

        // не много странно, но надо бы сохранить значение
        val value = item.error

        error?.hint = if (item.mandatory) item.titleText + "*" else item.titleText

        editText?.isEnabled = item.editable
        setVisibility(item.visible)

        // setText can run the text callback above, which overwrites item.value and item.error;
        // that is why item.error is copied first.
        editText?.setText(item.value)

        item.error = value
        showError()
    }

    private fun showError() {
        // Only mandatory, editable items can be in error: an empty value, or one below min (0 when
        // unset), or one above max (Int.MAX_VALUE when unset).
        val isError = if(item?.mandatory == true && item?.editable == true) {
            when {
                item?.value.isNullOrEmpty() -> true
                item?.value?.doubleFromServer?.let { it < (item?.min ?: 0) } == true -> true
                item?.value?.doubleFromServer?.let { it > (item?.max ?: Int.MAX_VALUE) } == true -> true
                else -> false
            }
        } else false
        item?.error = isError

        val error = itemView.findViewById<TextInputLayout>(R.id.textInputLayAttrAmount)
        error?.isErrorEnabled = isError
    }
}
