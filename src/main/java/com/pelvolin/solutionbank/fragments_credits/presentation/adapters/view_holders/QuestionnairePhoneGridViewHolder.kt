/*
 * Shows a titled group whose entries are drawn by a nested QuestionnaireAdapter in a three-column
 * grid. The nested adapter is built once per holder and given the same click listener, so taps on
 * inner entries reach the outer listener, while bind only swaps in the item's list.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.PhoneGridQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.QuestionnaireAdapter
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.QuestionnaireItemClickListener

class QuestionnairePhoneGridViewHolder(view: View, clickListener: QuestionnaireItemClickListener?) :
    BaseViewHolder<PhoneGridQuestionnaireItem, QuestionnaireItemClickListener>(view, clickListener) {
    var name: TextView?= null
    var rvGridPhone: RecyclerView?= null

    var adapter : QuestionnaireAdapter?= null

    init {
        name = view.findViewById(R.id.nameGridPhone)
        rvGridPhone = view.findViewById(R.id.rvGridPhone)
        rvGridPhone?.layoutManager= GridLayoutManager(itemView.context, 3)
        adapter = QuestionnaireAdapter(itemView.context)
        adapter?.listener = clickListener
        rvGridPhone?.adapter= adapter
    }

    override fun bind(item: PhoneGridQuestionnaireItem) {
        super.bind(item)
        setVisibility(item.visible)
        name?.text= item.titleText
        adapter?.setItems(item.listItems)
        // The group's error flag is cleared after each bind, so an error set on the group before
        // binding is dropped once the grid has been shown.
        item.error= false
    }


}
