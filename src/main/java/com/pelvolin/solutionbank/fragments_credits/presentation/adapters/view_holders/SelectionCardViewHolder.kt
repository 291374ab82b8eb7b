/*
 * Shows one selectable card row. bind fills the title with the item's title text and its card's
 * currency name, sets the name and mask, restores the radio state and loads the image through
 * Glide. A selection reaches the listener in two ways: a tap on the container, or the radio button
 * becoming checked. The radio listener is set again on each bind, so it holds the item that was
 * just bound.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionCardItem
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.SelectionCardItemClickListener
import com.bumptech.glide.Glide

class SelectionCardViewHolder(
    view: View,
    clickListener: SelectionCardItemClickListener?
) :
    BaseViewHolder<SelectionCardItem, SelectionCardItemClickListener>(view, clickListener) {
    var title: TextView? = null
    var nameCard: TextView? = null
    var maskCard: TextView? = null
    var imageCard: ImageView? = null
    var radioButton: RadioButton? = null
    var container: LinearLayout? = null
    /**
     * Kept as a field so the radio listener set in bind can reach the listener given to the
     * constructor.
     */
    var mClickListener: SelectionCardItemClickListener? = null

    init {
        title = view.findViewById(R.id.titleSelectionCard)
        nameCard = view.findViewById(R.id.nameSelectionCard)
        maskCard = view.findViewById(R.id.maskSelectionCard)
        imageCard = view.findViewById(R.id.imageSelectionCard)
        radioButton = view.findViewById(R.id.radioBtnSelectionCard)
        container = view.findViewById(R.id.containerSelectionCard)
        mClickListener = clickListener

        // A tap anywhere on the row reports the item the holder currently has; if it has none, the
        // tap is ignored.
        container?.setOnClickListener {
            val item =
                item ?: return@setOnClickListener
            clickListener?.onClickSelectionCard(item)
        }
    }

    override fun bind(item: SelectionCardItem) {
        super.bind(item)
        // Joins the two parts with ", ", so title text "Visa" and currency name "RUB" give "Visa,
        // RUB".
        title?.text = item.titleText + ", " + item?.card?.currName
        nameCard?.text = item.nameCard
        maskCard?.text = item.maskCard
        // Detach the listener so that restoring the checked state does not report a selection
        radioButton?.setOnCheckedChangeListener { _, _ -> }
        radioButton?.isChecked = item.isChecked
        // This is set after isChecked is restored, so only a later change made by the user fires
        // it; unchecking reports nothing.
        radioButton?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) mClickListener?.onClickSelectionCard(
                item
            )
        }

        // Glide is called only for a non-empty image string; with an empty string the ImageView is
        // left untouched.
        if(item.imageCard.length > 0)
            Glide
                .with(itemView?.context)
                .load(item?.imageCard)
                .crossFade()
                .fitCenter()
                .into(imageCard)
    }
}
