/*
 * Shows a file entry of a credit form in one of three layouts, chosen from the item's extension
 * and title, and passes taps to the listener's clickFile. TXT items are shown inline and never
 * passed on. Other files show either a bare open button or an HTML-rendered title row, and both
 * pass on the bound item.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.base.common.fromHtml
import com.pelvolin.solutionbank.mpz.data.enums.ExtTypeFile
import com.pelvolin.solutionbank.mpz.data.items.FileCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener

class FileCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?)
    : BaseViewHolder<FileCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    /**
     * Both tap targets follow the same rule. A TXT item is ignored, and nothing is sent while item
     * is still null before the first bind.
     */
    init {
        itemView.findViewById<LinearLayout>(R.id.containerFileCreditItem).setOnClickListener {
            if (item?.extType != ExtTypeFile.TXT.extType) {
                item?.let {
                    clickListener?.clickFile(it)
                }
            }
        }

        itemView.findViewById<Button>(R.id.btnOpenFile).setOnClickListener {
            if (item?.extType != ExtTypeFile.TXT.extType) {
                item?.let {
                    clickListener?.clickFile(it)
                }
            }
        }
    }

    override fun bind(item: FileCreditItem) {
        super.bind(item)

        // Every branch sets visibility explicitly because holders are recycled, so a view hidden
        // for one item would otherwise stay hidden for the next. For TXT, titleText is put as
        // plain text into the scrolling area instead of the title.
        if(item.extType == ExtTypeFile.TXT.extType)
        {
            itemView.findViewById<Button>(R.id.btnOpenFile).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.containerFileCreditItem).visibility = View.VISIBLE
            itemView.findViewById<NestedScrollView>(R.id.containerShowTxt).visibility = View.VISIBLE

            itemView.findViewById<TextView>(R.id.titleFileCreditItem).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.descFileCreditItem).text = item.titleText
        }
        else
        {
            // With an empty title, only the open button appears. With a title, the row appears and
            // the title is rendered through fromHtml, so markup in titleText is interpreted rather
            // than shown as characters.
            if (item.titleText.isEmpty()) {
                itemView.findViewById<Button>(R.id.btnOpenFile).visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.containerFileCreditItem).visibility = View.GONE
            } else {
                itemView.findViewById<Button>(R.id.btnOpenFile).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.containerFileCreditItem).visibility = View.VISIBLE
                itemView.findViewById<NestedScrollView>(R.id.containerShowTxt).visibility = View.GONE

                itemView.findViewById<TextView>(R.id.titleFileCreditItem).visibility = View.VISIBLE

                itemView.findViewById<TextView>(R.id.titleFileCreditItem).text = item.titleText.fromHtml
            }
        }

    }
}
