/*
 * Binds a date questionnaire item to a Material text field whose tap, when the item is editable
 * and a listener exists, hands the item to the listener's date handler instead of taking typed
 * input. bind copies the title, a mandatory star, the enabled state, visibility and value from the
 * item, then showError recomputes the item's error flag and switches the field's error state. Any
 * text change clears the flag first, so after an edit showError leaves the error off.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.QuestionnaireItemClickListener
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class QuestionnaireDateViewHolder(view: View, clickListener: QuestionnaireItemClickListener?) :
    BaseViewHolder<DateQuestionnaireItem, QuestionnaireItemClickListener>(view, clickListener) {
    var hint: TextView? = null
    var editText: TextInputEditText? = null
    var error: TextInputLayout? = null
    var container: LinearLayout? = null

    init {
        hint = view.findViewById(R.id.hintAttrDate)
        editText = view.findViewById(R.id.editTextAttrDate)
        error = view.findViewById(R.id.textInputLayAttrDate)
        container = view.findViewById(R.id.attrContainerDate)

        editText?.afterTextChange {
            item?.error = false
            showError()
        }

        // The item is read at tap time, so a recycled holder always reports the item it currently
        // shows, and taps on non-editable items are dropped here.
        editText?.setOnClickListener {
            item?.let { item ->
                if (this.item?.editable == true && clickListener != null) {
                    clickListener.onClickDate(item)

                }
            }
        }
    }

    override fun bind(item: DateQuestionnaireItem) {
        super.bind(item)
        // If setText fires the afterTextChange callback it resets item.error, so the incoming flag
        // is saved first and restored before showError reads it.
        val error = item.error
        // Mandatory items get a trailing asterisk on the floating hint, e.g. title "Date" becomes
        // "Date*".
        this.error?.hint = if (item.mandatory) item.titleText + "*" else item.titleText
        editText?.isEnabled = item.editable
        setVisibility(item.visible)
        editText?.setText(item.value)
        item.error = error
        showError()
    }

    private fun showError() {
        // An error shows only when the flag was already set and the item fails isValid; writing
        // the result back clears a stale flag on a valid item.
        val error = item != null && item?.error == true && item?.isValid() == false
        itemView.findViewById<TextInputLayout>(R.id.textInputLayAttrDate)?.isErrorEnabled = error
        item?.error = error
        itemView.findViewById<TextInputLayout>(R.id.textInputLayAttrText)
            ?.let { it.error = if (error) itemView.context.getString(R.string.eror_empty_field) else "" }
    }
}
