/*
 * Edits a phone-number questionnaire item. Typed text is normalised through
 * FormatUtils.getPhoneNumber and stored in the item. Both bind and the text callback end in
 * showError, which sets the Material error line from the item's error flag and isValid().
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.base.common.FormatUtils
import com.pelvolin.solutionbank.fragments_credits.data.items.PhoneQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.QuestionnaireItemClickListener
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class QuestionnairePhoneViewHolder(view: View, clickListener: QuestionnaireItemClickListener?) :
    BaseViewHolder<PhoneQuestionnaireItem, QuestionnaireItemClickListener>(view, clickListener) {

    var hint: TextView?= null
    var editText: TextInputEditText?= null
    var error: TextInputLayout?= null
    var container: LinearLayout?= null

    init {
        hint = view.findViewById(R.id.hintAttrPhone)
        editText = view.findViewById(R.id.editTextAttrEditText)
        error = view.findViewById(R.id.textInputLayAttrEditText)
        container = view.findViewById(R.id.attrContainerPhone)


        editText?.afterTextChange {
            // A null result from getPhoneNumber is stored as an empty string, so value does not
            // become null through typing.
            item?.value= FormatUtils.getPhoneNumber(it)?: ""
            item?.error= false
            showError()
        }
    }

    override fun bind(item: PhoneQuestionnaireItem) {
        super.bind(item)
        // setText below may fire the text callback, which clears item.error, so the flag is saved
        // here and restored afterwards to keep an error raised before binding visible.
        val isErrorBefore = item.error
        error?.hint= if (item.mandatory) "${item.titleText}*" else item.titleText
        editText?.isEnabled= item.editable
        setVisibility(item.visible)

        editText?.setText(item.value)
        item.error= isErrorBefore
        showError()
    }

    private fun showError() {
        // The message shows only if the flag was already set and isValid() is false, so this can
        // clear an error but never raise one.
        val isError = item?.error == true && item?.isValid()==false
        item?.error= isError
        itemView.findViewById<TextInputLayout>(R.id.textInputLayAttrEditText)?.isErrorEnabled = isError
        itemView.findViewById<TextInputLayout>(R.id.textInputLayAttrEditText)?.error =
            if (isError) itemView.context.getString(R.string.eror_empty_field) else ""
    }
}
