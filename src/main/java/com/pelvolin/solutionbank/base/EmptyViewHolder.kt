/*
 * Shows an EMPTY row's titleText, which showEmpty fills with its message, and passes taps to the
 * listener given at creation.
 */
package com.pelvolin.solutionbank.base

import android.view.View
import android.widget.TextView
import com.pelvolin.solutionbank.R

class EmptyViewHolder (view: View, clickListener: BaseItemClickListener? = null) : BaseViewHolder<BaseItem, BaseItemClickListener>(view, clickListener) {
        var textView: TextView? = itemView.findViewById(R.id.textView)

        override fun bind(item: BaseItem) {
                super.bind(item)
                textView?.text = item.titleText
        }
}
