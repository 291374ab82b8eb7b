/*
 * Binds a HeaderItem's title text and icon visibility into the header layout.
 */
package com.pelvolin.solutionbank.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvolin.solutionbank.R

class HeaderViewHolder (view: View, clickListener: HeaderClickListener? = null) : BaseViewHolder<HeaderItem, HeaderClickListener>(view, clickListener) {
        var textView: TextView? = itemView.findViewById(R.id.textView)
        var icon: ImageView? = itemView.findViewById(R.id.iconHeader)
        /**
         * Replaces the listener set in BaseViewHolder, so taps call onHeaderButtonClick with the
         * item's id, or an empty string before any bind, and never onItemClick.
         */
        init {
                itemView.setOnClickListener { clickListener?.onHeaderButtonClick(item?.id.orEmpty()) }
        }

        override fun bind(item: HeaderItem) {
                super.bind(item)
                textView?.text = item.titleText
                icon?.visibility = if (item.visibleIcon) View.VISIBLE else View.GONE
        }
}
