/*
 * Shows the payment password field of a retail confirmation step and keeps the trimmed text in the
 * bound RetailConfirmationItem. Typing clears the item's showError flag and hides the empty-field
 * error. bind shows the error again only when the flag is set and isValid fails, and it offers a
 * set-up button when no password exists yet.
 */
package com.pelvolin.solutionbank.retail.presentation.adapters.view_holders

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.afterTextChange
import com.pelvolin.solutionbank.retail.data.RetailConfirmationItem
import com.pelvolin.solutionbank.retail.presentation.RetailItemClickListener
import com.google.android.material.textfield.TextInputEditText

class RetailConfirmationViewHolder(view: View,
                                   clickListener: RetailItemClickListener?) :
    BaseViewHolder<RetailConfirmationItem, RetailItemClickListener>(view, clickListener) {

    init {
        itemView.findViewById<TextInputEditText>(R.id.edtPayPass)?.afterTextChange {
            // Leading and trailing whitespace is dropped, so a field holding only spaces stores an
            // empty value.
            item?.value = it.trim()
            item?.showError = false
            showError()
        }

        itemView.findViewById<ImageButton>(R.id.txtCurr)?.setOnClickListener {
            // The item is read at tap time, so the callback gets whichever item is bound; with no
            // item or no listener the tap does nothing.
            val current = item
            if (current != null && clickListener != null) {
                clickListener.setUpPayPass(current)
            }
        }
    }

    override fun bind(item: RetailConfirmationItem) {
        super.bind(item)
        val hasError = item.showError

        itemView.findViewById<ImageButton>(R.id.txtCurr)?.visibility = if (!item.isPassExists) View.VISIBLE else View.GONE

        item.showError = hasError
        showError()
    }

    private fun showError() {
        val hasError = if (item?.showError == true) item?.isValid()?.not() ?: false else false
        itemView.findViewById<TextView>(R.id.error)?.visibility = if (hasError) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.error)?.text = if (hasError) itemView.context.getString(R.string.eror_empty_field) else ""
    }
}
