/*
 * Shows a dictionary questionnaire item as a text field holding its displayValue, with taps
 * forwarded to the listener's dictionary handler, so the choice is made elsewhere and comes back
 * through bind. bind fills the hint, enabled state, visibility and text, then showError sets the
 * item's error flag from the item's own fields rather than from any earlier flag or isValid. A
 * field is flagged when it is mandatory, editable and its displayValue is null or empty, and one
 * TextInputLayout receives both the error switch and the empty-field message.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.QuestionnaireItemClickListener
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class QuestionnaireDictionaryViewHolder(view: View, clickListener: QuestionnaireItemClickListener?) :
    BaseViewHolder<DictionaryQuestionnaireItem, QuestionnaireItemClickListener>(view, clickListener) {

    var hint: TextView? = null
    var editText: TextInputEditText? = null
    var error: TextInputLayout? = null
    var container: LinearLayout? = null

    init {
        hint = view.findViewById(R.id.hintAttrDictionary)
        editText = view.findViewById(R.id.editTextAttrDictionary)
        error = view.findViewById(R.id.textInputLayAttrDictionary)
        container = view.findViewById(R.id.attrContainerDictionary)


        // No editable check is made here; a disabled EditText gets no clicks, and bind sets
        // isEnabled from item.editable.
        editText?.setOnClickListener {
            item?.let { item ->
                clickListener?.onClickDictionary(item)
            }
        }

        // The reset flag is recomputed at once from displayValue, so a mandatory field that is
        // still empty stays in error after an edit.
        editText?.afterTextChange {
            item?.error = false
            showError()
        }
    }

    override fun bind(item: DictionaryQuestionnaireItem) {
        super.bind(item)
        // Saves the flag in case setText triggers the text callback, then restores it before
        // showError.
        val error = item.error
        this.error?.hint = if (item.mandatory) item.titleText + "*" else item.titleText
        editText?.isEnabled = item.editable
        setVisibility(item.visible)
        editText?.setText(item.displayValue)
        item.error = error
        showError()
    }

    private fun showError() {
        // E.g. mandatory, editable, displayValue "" gives true; the same item with editable false
        // gives false, so read-only fields never show the message.
        val error =
            item != null && item?.mandatory == true //if mandatory and empty not readonly
                    && item?.editable == true
                    && (item?.displayValue.isNullOrEmpty())
        item?.error = error
        itemView.findViewById<TextInputLayout>(R.id.textInputLayAttrDictionary)
            ?.let { it.isErrorEnabled = error }
        // With no error an empty string is set as the message, and isErrorEnabled has already been
        // switched off.
        itemView.findViewById<TextInputLayout>(R.id.textInputLayAttrDictionary)
            ?.let { it.error = if (error) itemView.context.getString(R.string.eror_empty_field) else "" }
    }
}
