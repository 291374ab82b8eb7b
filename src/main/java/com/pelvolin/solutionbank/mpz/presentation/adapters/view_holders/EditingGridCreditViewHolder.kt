/*
 * Shows a group of nested form fields with an optional delete button. Each bind builds a new
 * MpzCreditAdapter over the item's fields, gives it this holder's listener and attaches it with a
 * vertical layout manager to the inner RecyclerView. The delete button passes the held item to
 * clickDelete and is shown only when canDelete is true. Showing errors is left to the inner
 * adapter, which is told to show them when showError is set and the group fails isValid.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.mpz.data.items.EditingGridCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.mpz.presentation.adapters.MpzCreditAdapter

class EditingGridCreditViewHolder(view: View, val listener: MpzCreditItemClickListener?)  : BaseViewHolder<EditingGridCreditItem, MpzCreditItemClickListener>(view, listener) {

    /**
     * Replaced on every bind, so it refers to the adapter for the item bound last; it is null
     * before the first bind.
     */
    var adapter: MpzCreditAdapter? = null

    init {
        itemView.findViewById<Button>(R.id.btnDelete)?.setOnClickListener {
            item?.let {
                listener?.clickDelete(it)
            }
        }
    }

    override fun bind(item: EditingGridCreditItem) {
        super.bind(item)
        // Saved before the inner adapter is filled and written back before the error check reads
        // it.
        val tmpShowError = item.showError
        adapter = MpzCreditAdapter(itemView.context)
        adapter?.setItems(item.fields)
        adapter?.listener = listener
        itemView.findViewById<RecyclerView>(R.id.editingRv).layoutManager = LinearLayoutManager(itemView.context)
        itemView.findViewById<RecyclerView>(R.id.editingRv).adapter = adapter

        itemView.findViewById<Button>(R.id.btnDelete)?.visibility = if (item.canDelete) View.VISIBLE else View.GONE
        item.showError = tmpShowError
        showError(item)
    }

    private fun showError(item: EditingGridCreditItem) {
        // With a null adapter nothing happens; otherwise the inner fields are told whether to show
        // their own errors.
        adapter?.showItemErrors(!item.isValid() && item.showError)
    }
}
