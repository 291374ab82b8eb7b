/*
 * Shows a user's cards in a RecyclerView as a list the user can reorder by dragging, with a
 * 1-based order label on each row. The adapter owns the mutable cards list. The draggable
 * library's callbacks move entries in that list, refresh every row so the labels follow the new
 * order, then call listener so the caller can react. Stable ids come from each card's id, which
 * lets the library track rows while they move.
 */
package com.pelvolin.solutionbank.cards_sorting.prenestation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_bank_obj.ClCard
import com.bumptech.glide.Glide
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder

class CardSortingAdapter(
    var cards: ArrayList<ClCard>,
    var listener: () -> Unit
) : RecyclerView.Adapter<CardSortingAdapter.CardSortingViewHolder>(),
    DraggableItemAdapter<CardSortingAdapter.CardSortingViewHolder> {

    init {
        setHasStableIds(true)
    }

    /**
     * Stable ids need getsId to be unique per card, or row tracking during a drag gets mixed up.
     */
    override fun getItemId(position: Int): Long = cards[position].getsId()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CardSortingViewHolder =
        CardSortingViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_sorting_item, parent, false)
        )

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: CardSortingViewHolder, position: Int) {
        // The label is 1-based, so the card at position 0 shows "1".
        holder.bind(cards[position], (position + 1).toString())
    }

    /**
     * Example: moving from 0 to 2 in [A,B,C] removes A to give [B,C], then inserts it at index 2
     * to give [B,C,A].
     */
    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return
        val card = cards.removeAt(fromPosition)
        cards.add(toPosition, card)
        notifyItemMoved(fromPosition, toPosition)

        // Refresh all items so the displayed order indexes follow the new order
        notifyDataSetChanged()

        // This runs after each single move, so one long drag can call listener several times.
        listener()
    }

    override fun onCheckCanStartDrag(
        holder: CardSortingViewHolder,
        position: Int,
        x: Int,
        y: Int
    ): Boolean {
        // Any row can start a drag from any touch point.
        return true
    }

    override fun onGetItemDraggableRange(
        holder: CardSortingViewHolder,
        position: Int
    ): ItemDraggableRange? {
        // Returning null puts no limit on where the dragged item may go.
        return null
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        return true
    }

    override fun onItemDragStarted(position: Int) {
    }

    override fun onItemDragFinished(
        fromPosition: Int,
        toPosition: Int,
        result: Boolean
    ) {
    }

    class CardSortingViewHolder(itemView: View) : AbstractDraggableItemViewHolder(itemView) {

        /**
         * The views are looked up once per holder and are nullable, so bind skips any view the
         * layout lacks.
         */
        private val cardIcon: ImageView? = itemView.findViewById(R.id.cardIcon)
        private val cardName: TextView? = itemView.findViewById(R.id.cardName)
        private val cardNumber: TextView? = itemView.findViewById(R.id.cardNumber)
        private val cardOrderIndex: TextView? = itemView.findViewById(R.id.cardOrderIndex)

        fun bind(card: ClCard, stringPosition: String) {
            // Glide loads the image asynchronously into the icon view.
            cardIcon?.let { Glide.with(itemView.context).load(card.imgUrl).into(it) }
            cardName?.text = card.fullName
            cardNumber?.text = card.getcMaskedNumber()
            cardOrderIndex?.text = stringPosition
        }
    }
}
