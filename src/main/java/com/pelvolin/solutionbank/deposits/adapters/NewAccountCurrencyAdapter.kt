/*
 * RecyclerView adapter that lists currency items, inflating one row per item and handing each view
 * holder the click listener.
 */
package com.pelvolin.solutionbank.deposits.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.deposits.adapters.viewholder.NewAccountCurrencyViewHolder
import com.pelvolin.solutionbank.deposits.interfaces.NewAccountCurrencyListener
import com.pelvolin.solutionbank.deposits.models.NewAccountCurrencyItem

class NewAccountCurrencyAdapter(
    val context: Context?
) : RecyclerView.Adapter<NewAccountCurrencyViewHolder>() {

    /**
     * The listener is read only when a holder is created, so it must be set before rows are first
     * laid out; holders created earlier keep the value they received.
     */
    var listener: NewAccountCurrencyListener? = null
    var items: List<NewAccountCurrencyItem> = ArrayList()
    set(value) {
        // Assigning a new list redraws every row, but changing the existing list in place triggers
        // no refresh.
        field = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewAccountCurrencyViewHolder {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.item_new_account_currency, parent, false)
        return NewAccountCurrencyViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: NewAccountCurrencyViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
