/*
 * Shows the retail flow's next button, titled from the bound RetailButtonItem, and forwards taps
 * to the listener's next callback.
 */
package com.pelvolin.solutionbank.retail.presentation.adapters.view_holders

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.retail.data.RetailButtonItem
import com.pelvolin.solutionbank.retail.presentation.RetailItemClickListener

class RetailButtonViewHolder(view: View,
                             clickListener: RetailItemClickListener?) :
    BaseViewHolder<RetailButtonItem, RetailItemClickListener>(view, clickListener) {
    init {
        itemView.findViewById<Button>(R.id.btnNext)?.setOnClickListener {
            // Block repeated taps for a short while
            itemView.findViewById<Button>(R.id.btnNext)?.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                itemView.findViewById<Button>(R.id.btnNext)?.isEnabled = true
            }, 500)
            // With a null listener, a tap only toggles the button.
            clickListener?.next()
        }
    }

    override fun bind(item: RetailButtonItem) {
        super.bind(item)
        itemView.findViewById<Button>(R.id.btnNext)?.text = item.titleText
    }
}
