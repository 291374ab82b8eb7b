/*
 * Shows a yes/no questionnaire answer as a switch under an HTML title whose links can be tapped.
 * The switch writes its state back into item.value as the string "true" or "false".
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseItemClickListener
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.BooleanQuestionnaireItem

class QuestionnaireBooleanViewHolder(view: View, clickListener: BaseItemClickListener?) : BaseViewHolder<BooleanQuestionnaireItem, BaseItemClickListener>(view, clickListener){

    var title: TextView? = null

    var switch: Switch? = null

    var container: LinearLayout? = null

    init {
        title = view.findViewById(R.id.titleBoolean)
        switch = view.findViewById(R.id.switchBoolean)
        container = view.findViewById(R.id.attrContainerBoolean)

        switch?.setOnCheckedChangeListener { _, isChecked ->
            item?.value = isChecked.toString()
        }
    }

    override fun bind(item: BooleanQuestionnaireItem) {
        super.bind(item)

        title?.isClickable = true
        // Needed so that links inside the HTML title respond to taps.
        title?.movementMethod = LinkMovementMethod.getInstance()
        title?.text = Html.fromHtml(item.titleText)

        // Setting isChecked to a different state fires the listener above, so the held item's
        // value is rewritten to match isChecked.
        switch?.isChecked = item.isChecked
        setVisibility(item.visible)
    }
}
