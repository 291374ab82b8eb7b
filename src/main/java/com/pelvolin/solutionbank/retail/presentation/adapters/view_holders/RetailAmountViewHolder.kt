/*
 * Renders one amount field of a retail list and keeps its RetailAmountItem in step with typing.
 * The init block wires the field once per holder, and bind refreshes it for each item. showError
 * shows the range message only while the item's showError flag is set and isValid fails.
 */
package com.pelvolin.solutionbank.retail.presentation.adapters.view_holders

import android.view.View
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.AmountTextWatcher
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.base.common.doubleFromServer
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.afterTextChange
import com.pelvolin.solutionbank.retail.data.RetailAmountItem
import com.pelvolin.solutionbank.retail.presentation.RetailItemClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.hdodenhof.circleimageview.CircleImageView

class RetailAmountViewHolder(view: View,
                             clickListener: RetailItemClickListener?
) :
    BaseViewHolder<RetailAmountItem, RetailItemClickListener>(view, clickListener) {

    init {
        itemView.findViewById<TextInputEditText>(R.id.tiet_amount)?.addTextChangedListener(
            AmountTextWatcher()
        )
        // Any edit stores the parsed number and clears showError, so the message stays hidden
        // until a later bind sets the flag again.
        itemView.findViewById<TextInputEditText>(R.id.tiet_amount)?.afterTextChange {
            item?.value = it.doubleFromServer
            item?.showError = false
            showError()
        }
    }

    override fun bind(item: RetailAmountItem) {
        super.bind(item)
        // Read-only items never show an error, and the flag is written back below so they stay
        // cleared.
        val hasError = if (item.editable) item.showError else false

        itemView.findViewById<TextInputEditText>(R.id.tiet_amount)?.isEnabled = item.editable
        itemView.findViewById<TextInputLayout>(R.id.til_amount)?.hint = item.titleText

        itemView.findViewById<CircleImageView>(R.id.icon)?.visibility = if (item.currency == null) View.GONE else View.VISIBLE
        item.currency?.let {
            itemView.findViewById<CircleImageView>(R.id.icon)
                .setImageDrawable(itemView.context.resources.getDrawable(it.resId))
        }

        itemView?.findViewById<TextView>(R.id.hint)?.text = item.hint

        item.showError = hasError
        // Only read-only items get their text from the model here.
        if (!item.editable)
            itemView.findViewById<TextInputEditText>(R.id.tiet_amount)?.setText(item.value?.toString())
        if (item.editable) showError()
    }

    private fun showError() {
        // A null item or a null isValid result counts as no error.
        val hasError = if (item?.showError == true) item?.isValid()?.not() ?: false else false
        // Out-of-range message: below the minimum first, then above the maximum
        val errorMessage =
            if ((item?.min ?: 0.01) > (item?.value ?: 0.0))
                itemView.context.resources.getString(
                    R.string.minSumm,
                    (item?.min ?: 0.01).toString()
                ) else if ((item?.max ?: 0.01) < (item?.value ?: 0.0))
                itemView.context.resources.getString(
                    R.string.maxSumm,
                    (item?.max ?: 0.01).toString()
                )
            else
                 ""

        // The error view is visible but empty when the item is invalid yet inside both bounds.
        itemView.findViewById<TextView>(R.id.error)?.visibility = if (hasError) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.error)?.text = if (hasError)
            errorMessage
            else ""
    }
}
