package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.base.common.fromHtml
import com.pelvolin.solutionbank.classes_bank_obj.ClCard
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.DateUtils
import com.pelvolin.solutionbank.mpz.data.items.CardGridCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.bumptech.glide.Glide
import java.util.Date
import java.util.Locale

class CardGridCreditViewHolder(
    view: View,
    clickListener: MpzCreditItemClickListener?
) :
    BaseViewHolder<CardGridCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    init {
        // A tap on the tile toggles the flag directly and mirrors it on the radio button before
        // notifying the listener.
        itemView.findViewById<LinearLayout>(R.id.containerItemCardGrid).setOnClickListener {
            item?.let {
                it.isSelection = !it.isSelection
                itemView.findViewById<RadioButton>(R.id.rbCheck)?.isChecked = it.isSelection
                clickListener?.clickCheckGrid(it)
            }
        }
    }

    override fun bind(item: CardGridCreditItem) {
        super.bind(item)
        val subTitles = item.titleText.split("\n")
        // Swaps out the previous bind's listener for a no-op, so setting isChecked below neither
        // writes into nor reports the old item. The real listener is attached again at the end of
        // bind.
        itemView.findViewById<RadioButton>(R.id.rbCheck)?.setOnCheckedChangeListener { _, _ -> }
        itemView.findViewById<TextView>(R.id.tvContractNumber)?.text =
            when {
                item.cardEntity is ClCard -> "${(item.cardEntity as? ClCard)?.contractNumber}, ${(item.cardEntity as? ClCard)?.currName?.toUpperCase(Locale.getDefault())}"
                item.cardEntity is ClDeposit -> "${(item.cardEntity as? ClDeposit)?.id}, ${(item.cardEntity as? ClDeposit)?.currency}"
                // With no entity, the third line of titleText is shown, so "A\nB\nC" gives "C".
                subTitles.size >= 3 -> subTitles[2]
                else -> ""
            }

        // Cards use cardName. A null cardName or a missing entity falls back to the whole
        // titleText with every "_main" removed.
        if (item.cardEntity is ClCard || item.cardEntity == null) {
            itemView.findViewById<TextView>(R.id.nameCardGridItem).text =
                (item.cardEntity as? ClCard)?.cardName
                    ?: (if (item.titleText.contains("_main")) item.titleText.replace(
                        "_main",
                        ""
                    ) else item.titleText)
        } else if (item.cardEntity is ClDeposit)
            itemView.findViewById<TextView>(R.id.nameCardGridItem).text =
                (item.cardEntity as? ClDeposit)?.productName


        // This is computed for every item, with cardDt 0 when the entity is not a card, but it is
        // only shown in the card branch below.
        val date = DateUtils.parseDate(Date((item.cardEntity as? ClCard)?.cardDt ?: 0), DateUtils.PATTERN_EXPIRY)
        itemView.findViewById<TextView>(R.id.maskCardGridItem).text =
            when {
                item.cardEntity is ClCard -> "${(item.cardEntity as? ClCard)?.getcMaskedNumber()}, $date"
                item.cardEntity is ClDeposit -> (item.cardEntity as? ClDeposit)?.id
                // This text-only branch is set but not seen, because the visibility check below
                // shows the mask view only for cards and deposits.
                subTitles.size >= 2 -> "${subTitles[0]}, ${subTitles[1]}"
                else -> item.value.fromHtml.trim()
            }
        if (item.cardEntity is ClCard)
            // Glide falls back to the bundled card drawable when imgUrl is null. Items with no
            // entity leave the image view as it was.
            Glide
                .with(itemView.context)
                .load(item.cardEntity?.imgUrl ?: R.drawable.card_faik)
                .into(itemView.findViewById<ImageView>(R.id.imageCardGrid))
        else if (item.cardEntity is ClDeposit)
            itemView.findViewById<ImageView>(R.id.imageCardGrid)
                .setImageDrawable(itemView.context.getDrawable(R.drawable.ic_current_account_holder_cover))

        itemView.findViewById<RadioButton>(R.id.rbCheck)?.isChecked = item.isSelection
        if (item.cardEntity is ClCard || item.cardEntity is ClDeposit)
            itemView.findViewById<TextView>(R.id.maskCardGridItem)?.visibility = View.VISIBLE
        else
            itemView.findViewById<TextView>(R.id.maskCardGridItem)?.visibility = View.GONE

        if (subTitles.size > 3) {
            itemView.findViewById<TextView?>(R.id.tvDescription)?.visibility = View.VISIBLE
            val sb = StringBuilder()
            subTitles.forEach {
                // indexOf returns a line's first position, so a line equal to one of the first
                // three is skipped. For "A\nB\nC\nD\nE" the description is "D\nE\n".
                if (subTitles.indexOf(it) >= 3)
                    sb.append("${it.replace("_main", "")}\n")
            }
            itemView.findViewById<TextView?>(R.id.tvDescription)?.text = sb.toString()
        } else {
            itemView.findViewById<TextView?>(R.id.tvDescription)?.visibility = View.GONE
        }

        itemView.findViewById<RadioButton>(R.id.rbCheck)?.setOnCheckedChangeListener { btn, isCheck ->
            item.isSelection = isCheck
            itemClickListener?.clickCheckGrid(item)
        }
    }


}
