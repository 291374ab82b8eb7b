/*
 * Inflates row views for a credit-selection list and picks the holder class by view type. The
 * credit and overdraft ids from TypeSelectionCreditItems each get their own layout, and every
 * other view type becomes a header row. The adapter's listener is handed to each holder when that
 * holder is created, so it has to be assigned before the list creates its views; holders built
 * earlier keep the value that was there at the time.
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
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.SelectionCreditViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.SelectionOverdraftViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.enums.TypeSelectionCreditItems
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.SelectionCreditItemClickListener

class SelectionCreditAdapter(context: Context?) : BaseAdapter(context) {

    /**
     * May be null, in which case every holder is created without a listener.
     */
    var listener: SelectionCreditItemClickListener? = null

    override fun createVH(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TypeSelectionCreditItems.CREDIT.id -> {
                SelectionCreditViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_selection_credit, parent, false),
                    listener
                )
            }
            TypeSelectionCreditItems.OVERDRAFT.id -> {
                SelectionOverdraftViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_selection_overdraft, parent, false),
                    listener
                )
            }
            else -> {
                // The listener is cast here, so a non-null listener must also implement
                // HeaderClickListener.
                HeaderViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_base_header, parent, false),
                    listener as HeaderClickListener?
                )
            }
        }
    }

}
