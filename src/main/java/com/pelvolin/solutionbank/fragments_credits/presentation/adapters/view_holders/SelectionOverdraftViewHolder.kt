/*
 * Shows an overdraft offer tied to a card. The title is joined with the card's currency name,
 * followed by a heading and a description. The card's name is shown, along with its mask and date,
 * and its image is loaded through Glide. The button passes the bound item to a
 * SelectionCreditItemClickListener, the same type the credit row uses. Views are found once in
 * init, and bind only fills them.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionOverdraftItem
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.SelectionCreditItemClickListener
import com.bumptech.glide.Glide

class SelectionOverdraftViewHolder(
    view: View,
    clickListener: SelectionCreditItemClickListener?
) :
    BaseViewHolder<SelectionOverdraftItem, SelectionCreditItemClickListener>(view, clickListener) {
    var title: TextView? = null
    var titleDescr: TextView? = null
    var description: TextView? = null
    var imageCard: ImageView? = null
    /**
     * nameCard and maskCard are read-only and are assigned exactly once in init.
     */
    val nameCard: TextView?
    val maskCard: TextView?
    var btn: Button? = null

    init {
        title = view.findViewById(R.id.titleSelectionOverdraft)
        titleDescr = view.findViewById(R.id.titleDescSelectionOverdraft)
        description = view.findViewById(R.id.descriptionSelectionOverdraft)
        imageCard = view.findViewById(R.id.imageCardOverdraft)
        nameCard = view.findViewById(R.id.nameCardSelectionOverdraft)
        maskCard = view.findViewById(R.id.maskCardSelectionOverdraft)
        btn = view.findViewById(R.id.btnSelectionOverdraft)
        // A press reports the item the holder currently has; if there is none, it is ignored.
        btn?.setOnClickListener { view ->
            val item =
                item ?: return@setOnClickListener
            clickListener?.onItemClick(item)
        }
    }

    override fun bind(item: SelectionOverdraftItem) {
        super.bind(item)
        // Title text and currency name are joined with ", ".
        title?.text = item.titleText + ", " + item?.card?.currName
        titleDescr?.text = item.titleDescr
        description?.text = item.description
        nameCard?.text = item.nameCard
        // The mask and the card date are shown in one label, separated by ", ".
        maskCard?.text = item.maskCard + ", " + item.dateCard

        // An empty image string skips Glide and leaves the ImageView as it was.
        if(item.imageCard.length > 0)
            Glide
                .with(itemView?.context)
                .load(item?.imageCard)
                .crossFade()
                .fitCenter()
                .into(imageCard)
    }
}
