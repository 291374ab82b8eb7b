/*
 * Binds a payment-password questionnaire item to a Material text field and writes every text
 * change straight back into the bound item's value, so the item keeps the entered password when
 * the row is recycled and rebound.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseItemClickListener
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.PayPassQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class QuestionnairePayPassViewHolder(view: View, clickListener: BaseItemClickListener?) :
    BaseViewHolder<PayPassQuestionnaireItem, BaseItemClickListener>(view, clickListener) {

    var editText: TextInputEditText?= null
    var error: TextInputLayout?= null

    init {
        editText = view.findViewById(R.id.editTextAttrPayPass)
        error = view.findViewById(R.id.textInputLayAttrPayPass)

        // The callback is set once per holder and reads item when it runs, so text always goes
        // into whichever item is currently bound.
        editText?.afterTextChange {
            item?.value = it
        }
    }

    override fun bind(item: PayPassQuestionnaireItem) {
        super.bind(item)
        error?.hint = "Платежный пароль*"
        editText?.setText(item.value)
    }
}
