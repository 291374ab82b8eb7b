/*
 * Holds one currency row, showing the item title and reporting clicks on the whole row.
 */
package com.pelvolin.solutionbank.deposits.adapters.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.deposits.interfaces.NewAccountCurrencyListener
import com.pelvolin.solutionbank.deposits.models.NewAccountCurrencyItem

class NewAccountCurrencyViewHolder(
    val view: View,
    val listener: NewAccountCurrencyListener?
) : RecyclerView.ViewHolder(view) {

    fun bind(item: NewAccountCurrencyItem) {
        // A click handler is attached only when there is a listener, and rebinding replaces it, so
        // a click reports the item currently bound.
        listener?.let { callback ->
            itemView.setOnClickListener {
                callback.onItemClick(item)
            }
        }
        itemView.findViewById<TextView>(R.id.newAccountNameTv).text = item.title
    }
}
