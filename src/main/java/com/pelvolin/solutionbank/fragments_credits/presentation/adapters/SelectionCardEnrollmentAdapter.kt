/*
 * Lists cards to choose for enrollment, mixing SelectionCardItem rows with header rows. The single
 * listener is given to both row kinds, and checked keeps the card selection by id.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseAdapter
import com.pelvolin.solutionbank.base.HeaderClickListener
import com.pelvolin.solutionbank.base.HeaderViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionCardItem
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.SelectionCardViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.enums.TypeSelectionCreditItems
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.SelectionCardItemClickListener

class SelectionCardEnrollmentAdapter(context: Context?) : BaseAdapter(context) {

    var listener: SelectionCardItemClickListener? = null

    /**
     * CARD.id selects the card row, and every other view type becomes a header. For headers the
     * listener is cast to HeaderClickListener?, so a non-null listener must implement that too or
     * the cast throws.
     */
    override fun createVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TypeSelectionCreditItems.CARD.id -> {
                SelectionCardViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_selection_card, parent, false), listener
                )
            }
            else -> {
                HeaderViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_base_header, parent, false), listener as HeaderClickListener?
                )
            }
        }
    }

    /**
     * Only SelectionCardItem rows are touched, so headers in the same list are skipped. Cards
     * whose id equals item.id are checked, all others are cleared, and the whole list rebinds.
     */
    fun checked(item: SelectionCardItem) {
        items.filterIsInstance<SelectionCardItem>().forEach { x ->
            x.isChecked = x.id == item.id
        }
        notifyDataSetChanged()
    }
}
