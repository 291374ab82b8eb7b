/*
 * Base holder that remembers the last bound item and passes it to itemClickListener when the row
 * is tapped; taps before the first bind do nothing. Subclasses that override bind call super so
 * the stored item stays current.
 */
package com.pelvolin.solutionbank.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<I: BaseItem, L: BaseItemClickListener>(itemView: View, var itemClickListener: L? = null): RecyclerView.ViewHolder(itemView) {

    var item: I? = null

    init {
        itemView.setOnClickListener {
            item?.let { item -> itemClickListener?.onItemClick(item) }
        }
    }

    open fun bind(item: I){
        this.item = item
    }

    /**
     * Hides by zeroing width and height as well as setting GONE; itemView must already carry
     * RecyclerView.LayoutParams.
     */
    fun setVisibility(isVisible: Boolean) {
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        if (isVisible) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
            params.height = 0
            params.width = 0
        }
        itemView.layoutParams = params
    }
}
