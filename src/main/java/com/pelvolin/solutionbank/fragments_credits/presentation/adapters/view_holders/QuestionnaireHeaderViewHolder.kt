/*
 * Binds a collapsible section header: its title and an arrow icon whose rotation follows the
 * item's visible flag. Taps on the header container hand the bound item to onClickHeader, so the
 * listener decides what expanding or collapsing does; the holder changes nothing until bind runs
 * again.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.HeaderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.QuestionnaireItemClickListener

class QuestionnaireHeaderViewHolder(view: View, clickListener: QuestionnaireItemClickListener? = null) :
    BaseViewHolder<HeaderQuestionnaireItem, QuestionnaireItemClickListener>(view, clickListener) {
    var textView: TextView? = null
    var icon: ImageView? = null

    init {
        textView = view.findViewById(R.id.textView)
        icon = view.findViewById(R.id.iconHeader)

        // The listener sits on the whole container and reads item at click time, so it reports
        // whichever header is bound now.
        itemView.findViewById<LinearLayout>(R.id.headerContainer)?.setOnClickListener {
            item?.let { item ->
                clickListener?.onClickHeader(item)
            }
        }
    }

    override fun bind(item: HeaderQuestionnaireItem) {
        super.bind(item)
        textView?.text = item.titleText
        // Visible gives 0 degrees and hidden gives -180, flipping the arrow half a turn between
        // the two states.
        icon?.rotation = if (item.visible) 0f else -180f
    }
}
