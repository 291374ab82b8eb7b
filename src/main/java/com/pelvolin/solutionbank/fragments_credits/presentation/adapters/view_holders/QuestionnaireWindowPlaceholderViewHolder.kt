/*
 * Shows one placeholder entry with its title and a delete button that hands the bound item to the
 * listener's onDeleteWindowPlaceholder; the row's visibility follows the item.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowPlaceholderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.QuestionnaireItemClickListener

class QuestionnaireWindowPlaceholderViewHolder(view: View, clickListener: QuestionnaireItemClickListener?) :
    BaseViewHolder<WindowPlaceholderQuestionnaireItem, QuestionnaireItemClickListener>(view, clickListener) {

    var name: TextView?= null
    var btnDelete: ImageView?= null

    init {
        name = view.findViewById(R.id.textAttrWindowPlaceholder)
        btnDelete = view.findViewById(R.id.deleteBtnWindowPlaceholder)
        btnDelete?.setOnClickListener {
            // item is null until the first bind, so a tap before binding does nothing; after that,
            // the item bound at the time of the tap is passed.
            item?.let {
                clickListener?.onDeleteWindowPlaceholder(it)
            }
        }
    }

    override fun bind(item: WindowPlaceholderQuestionnaireItem) {
        super.bind(item)
        name?.text= item.titleText
        setVisibility(item.visible)
    }
}
