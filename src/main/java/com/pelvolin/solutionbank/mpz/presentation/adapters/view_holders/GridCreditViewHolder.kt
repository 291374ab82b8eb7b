/*
 * Binds a selectable credit option whose text holds a title line and optional detail lines, and
 * reports selection changes through clickCheckGrid. The selection flag lives on the item. A row
 * tap toggles it in init, and the radio button's listener, attached at the end of every bind,
 * copies the checked state back. When isFirstStep is true, the radio is replaced by a static check
 * image and is not updated on tap.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.mpz.data.items.GridCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener

class GridCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?, var isFirstStep: Boolean?) : BaseViewHolder<GridCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    init {
        itemView.findViewById<LinearLayout>(R.id.containerItemGrid).setOnClickListener {
            item?.let {
                it.isSelection = !it.isSelection

                if(isFirstStep != true)
                {
                    itemView.findViewById<RadioButton>(R.id.checkGridCredit).isChecked = it.isSelection
                }

                clickListener?.clickCheckGrid(it)
            }
        }
    }

    override fun bind(item: GridCreditItem) {
        super.bind(item)

        // Detach the previous listener so setting the checked state below does not trigger it
        itemView.findViewById<RadioButton>(R.id.checkGridCredit)?.setOnCheckedChangeListener { _, _ -> }

        // titleText is split on newlines: the first line is the title and the rest become the
        // subtitle. Example: "_mainSum\n_mainTerm\nRate" gives title "Sum" and subtitle
        // "Term\nRate\n", because each detail line loses "_main" and gains a trailing newline.
        val spitValue = item.titleText.split("\n")

        // substring(5) drops five characters, the length of "_main", so "_mainSum" becomes "Sum".
        if(spitValue.isNotEmpty() && spitValue[0].contains("_main"))
            itemView.findViewById<TextView>(R.id.titleGridItemCredit).text = spitValue[0].substring(5)

        if(spitValue.size == 1)
        {
            itemView.findViewById<TextView>(R.id.subtitleGridItemCredit).visibility = View.GONE
            itemView.findViewById<View>(R.id.divider).visibility = View.GONE
        }
        else
        {
            itemView.findViewById<TextView>(R.id.subtitleGridItemCredit).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE

            var tempText = StringBuilder()

            for(str in spitValue)
            {
                // indexOf returns the first match, so any later line equal to the first line is
                // skipped as well.
                if (spitValue.indexOf(str) == 0)
                    continue

                tempText.append(str.replace("_main","") + "\n")
            }

            itemView.findViewById<TextView>(R.id.subtitleGridItemCredit).text = tempText
        }

        // This runs after the subtitle branch, so on the first step the divider stays hidden even
        // when there are detail lines. Resources.getColor with a theme argument is used from API
        // 23, and the single-argument form before that.
        if (isFirstStep == true) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                itemView.findViewById<TextView>(R.id.titleGridItemCredit).setTextColor(itemView.context.resources.getColor(R.color.default_text_color, null))
            } else {
                itemView.findViewById<TextView>(R.id.titleGridItemCredit).setTextColor(itemView.context.resources.getColor(R.color.default_text_color))
            }

            itemView.findViewById<RadioButton>(R.id.checkGridCredit).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.staticCheckGridCredit).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.divider).visibility = View.GONE
        } else {
            itemView.findViewById<RadioButton>(R.id.checkGridCredit).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.staticCheckGridCredit).visibility = View.GONE
            itemView.findViewById<RadioButton>(R.id.checkGridCredit).isChecked = item.isSelection

        }

        // Attached only after isChecked was set above, so restoring the saved state does not
        // report a change.
        itemView.findViewById<RadioButton>(R.id.checkGridCredit)?.setOnCheckedChangeListener { _, isChecked ->
            item.isSelection = isChecked
            itemClickListener?.clickCheckGrid(item)
        }
    }
}
