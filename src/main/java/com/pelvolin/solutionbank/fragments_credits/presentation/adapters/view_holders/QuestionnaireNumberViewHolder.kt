/*
 * Binds a numeric questionnaire item to a text field and checks its range while the user types.
 * Each text change writes the text into item.value and, when both min and max are set, compares
 * its intFromServer value with them, setting an inline message and the item's error flag. bind
 * restores the saved flag and calls showError, which keeps the flag only if it was set and the
 * value fails isValid or falls outside max or min as a double, and which writes the empty-field
 * message only when the value is null or empty.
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
import com.pelvolin.solutionbank.fragments_credits.data.items.NumberQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class QuestionnaireNumberViewHolder(view: View, clickListener: BaseItemClickListener?) :
    BaseViewHolder<NumberQuestionnaireItem, BaseItemClickListener>(view, clickListener) {
    var hint: TextView? = null
    var editText: TextInputEditText? = null
    var error: TextInputLayout? = null
    var container: LinearLayout? = null

    init {
        hint = view.findViewById(R.id.hintAttrNumber)
        editText = view.findViewById(R.id.editTextAttrNumber)
        error = view.findViewById(R.id.textInputLayAttrNumber)
        container = view.findViewById(R.id.attrContainerNumber)

        // The typed text becomes the item's value, so no separate save step is needed; the message
        // is cleared first so a value back in range loses it.
        editText?.afterTextChange {
            item?.value = it
            error?.error = null
            val max = item?.max
            val min = item?.min

            // With min 1 and max 10, "12" gives the max message and true, "0" the min message, "5"
            // clears the flag; a null from intFromServer counts as 0. If either bound is null the
            // flag is left as it was.
            if (max != null && min != null) {
                if ((item?.value?.intFromServer ?: 0) > max) {
                    error?.error = "Максимальное значение $max"
                    item?.error = true
                } else if ((item?.value?.intFromServer ?: 0) < min) {
                    error?.error = "Минимальное значение $min"
                    item?.error = true
                }else{
                    item?.error = false
                }
            }
        }

    }

    override fun bind(item: NumberQuestionnaireItem) {
        super.bind(item)
        // Saves the flag in case setText triggers the text callback, which would overwrite
        // item.error, then restores it.
        val error = item.error
        this.error?.hint = if (item.mandatory) item.titleText + "*" else item.titleText
        editText?.isEnabled = item.editable
        setVisibility(item.visible)
        editText?.setText(item.value)
        item.error = error
        showError()
    }

    private fun showError() {
        // Bounds are compared as doubles, with no max meaning Integer.MAX_VALUE and no min meaning
        // 0; e.g. flag set, value "-3", no min gives true.
        val error =
            item != null && item?.error == true && (item?.isValid() == false
                    || (item?.value?.doubleFromServer?.let { it > (item?.max ?: Integer.MAX_VALUE) } == true)
                    || (item?.value?.doubleFromServer?.let { it < (item?.min ?: 0) } == true))

        item?.error = error
        itemView.findViewById<TextInputLayout>(R.id.textInputLayAttrNumber)
            ?.let { it.isErrorEnabled = error }

        // For a non-empty value the layout keeps whatever message the typing listener last set;
        // only an empty value gets the empty-field text.
        if (item?.value.isNullOrEmpty()) {
            itemView.findViewById<TextInputLayout>(R.id.textInputLayAttrNumber)
                ?.let { it.error = if (error) itemView.context.getString(R.string.eror_empty_field) else "" }

        }
    }
}
