/*
 * Shows a questionnaire entry as an underlined title. A tap anywhere in its row passes the bound
 * item's value string, not the item itself, to onClickBase64. Nothing happens on a tap before the
 * first bind.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.BaseQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.QuestionnaireItemClickListener

class QuestionnaireBase64ViewHolder(view: View, clickListener: QuestionnaireItemClickListener?) : BaseViewHolder<BaseQuestionnaireItem, QuestionnaireItemClickListener>(view, clickListener) {

    var title: TextView? = null

    var container: LinearLayout? = null

    init {
        title = view.findViewById(R.id.titleBase64)
        container = view.findViewById(R.id.attrContainerBase64)

        container?.setOnClickListener {
            item?.let { data ->
                clickListener?.onClickBase64(data.value)
            }
        }
    }

    override fun bind(item: BaseQuestionnaireItem) {
        super.bind(item)

        title?.text = item.titleText
        // This replaces all paint flags of the title with the underline flag alone.
        title?.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        // Visibility follows item.visible through the base class.
        setVisibility(item.visible)
    }
}
