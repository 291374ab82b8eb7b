/*
 * Shows an add-window row. Its whole container is clickable and hands the bound item to
 * onAddWindow, and bind only applies the item's visibility.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.QuestionnaireItemClickListener

class QuestionnaireWindowViewHolder(view: View, clickListener: QuestionnaireItemClickListener?) :
    BaseViewHolder<WindowQuestionnaireItem, QuestionnaireItemClickListener>(view, clickListener) {

    var name: TextView?= null
    var container: LinearLayout?= null

    init {
        name = view.findViewById(R.id.nameAttrWindow)
        container = view.findViewById(R.id.containerAttrWindow)
        container?.setOnClickListener {
            // The let skips the call while no item is bound. Because item is read at tap time, the
            // most recently bound item is the one sent.
            item?.let {
                clickListener?.onAddWindow(it)
            }
        }
    }

    override fun bind(item: WindowQuestionnaireItem) {
        super.bind(item)
        setVisibility(item.visible)
    }
}
