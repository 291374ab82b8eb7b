/*
 * Edits a free-text questionnaire item, copying each change into item.value and toggling the
 * Material error line. What is shown depends on two parts of the item's state, the error flag and
 * isValid(). bind restores the flag around setText so that an error set before rebinding still
 * shows.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseItemClickListener
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.TextQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class QuestionnaireTextViewHolder(view: View, clickListener: BaseItemClickListener?) :
    BaseViewHolder<TextQuestionnaireItem, BaseItemClickListener>(view, clickListener) {

    var hint: TextView?= null
    var editText: TextInputEditText?= null
    var error: TextInputLayout?= null
    var container: LinearLayout?= null

    init {
        hint = view.findViewById(R.id.hintAttrText)
        editText = view.findViewById(R.id.editTextAttrText)
        error = view.findViewById(R.id.textInputLayAttrText)
        container = view.findViewById(R.id.attrContainerText)


        editText?.afterTextChange {
            // The raw text is stored without formatting. Typing clears the flag first, so
            // showError then hides any message.
            item?.value= it
            item?.error= false
            showError()
        }
    }

    override fun bind(item: TextQuestionnaireItem) {
        super.bind(item)
        val isErrorBefore = item.error
        error?.hint= if (item.mandatory) "${item.titleText}*" else item.titleText
        editText?.isEnabled= item.editable
        setVisibility(item.visible)

        editText?.setText(item.value)
        item.error= isErrorBefore
        showError()
    }

    private fun showError() {
        // The error shows only when the flag is already true and isValid() returns false. The
        // result is written back, so a flag left on a value that is now valid is dropped.
        val isError = (item?.error == true && item?.isValid()==false)
        item?.error= isError
        itemView.findViewById<TextInputLayout>(R.id.textInputLayAttrText)?.isErrorEnabled = isError
        itemView.findViewById<TextInputLayout>(R.id.textInputLayAttrText)?.error =
            if (isError) itemView.context.getString(R.string.eror_empty_field) else ""
    }
}
