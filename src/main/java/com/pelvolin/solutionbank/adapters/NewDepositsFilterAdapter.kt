/*
 * Builds the checkbox rows of a deposit filter list. Each row shows either a term label or a
 * percentage, depending on the adapter's type. Every holder works on the adapter's own
 * selectedItems list, so ticking a row edits that shared list in place and then hands it to the
 * listener together with the type. The listener is given to a holder only when the holder is
 * created, so it should be set before the list first lays out.
 */
package com.pelvolin.solutionbank.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.common.getIntFromServer
import com.pelvolin.solutionbank.deposits.interfaces.NewDepositFilterListener
import kotlinx.android.synthetic.main.item_new_deposit_filter.view.*

class NewDepositsFilterAdapter(val context: Context, val type: Int) :
    RecyclerView.Adapter<NewDepositsFilterAdapter.NewDepositsFilterViewHolder>() {
    // Captured by each view holder at creation, so assigning it later does not reach holders that
    // already exist.
    var listener: NewDepositFilterListener? = null
    // One row per entry, in this order; the same strings are stored in selectedItems.
    var allItems: List<String> = arrayListOf()
    // The same list instance is passed to every bind, so holders add to and remove from it
    // directly.
    var selectedItems: ArrayList<String> = arrayListOf()
    // Entries of the form "<period>_<flag>"; see checkIfDays.
    var daysIdentifications: ArrayList<String> = arrayListOf()

    class NewDepositsFilterViewHolder(
        val view: View,
        val listener: NewDepositFilterListener?
    ) : RecyclerView.ViewHolder(view) {

        // Type 0 labels an integer period, choosing a singular or plural resource and a days or
        // months variant; any other type formats the item as a percentage.
        fun bind(
            item: String,
            type: Int,
            selectedItems: ArrayList<String>,
            daysIdentifications: ArrayList<String>
        ) {
            if (type == 0) {
                itemView.context?.let { context ->
                    val period: Int? = item.getIntFromServer()
                    period?.let {
                        // The choice of form follows the number: 1 takes the singular; 11 to 13
                        // take plural_2; for other numbers, a last digit of 2, 3 or 4 takes plural
                        // (24 gives plural) and the rest take plural_2 (5 and 21 both give
                        // plural_2).
                        when (it) {
                            1 -> itemView.cbMonth.text =
                                if (checkIfDays(daysIdentifications, it)) {
                                    context.getString(R.string.by_days_singular, item)
                                } else {
                                    context.getString(R.string.by_months_singular, item)
                                }
                            11, 12, 13 -> itemView.cbMonth.text =
                                if (checkIfDays(daysIdentifications, it)) {
                                    context.getString(R.string.by_days_plural_2, item)
                                } else {
                                    context.getString(R.string.by_months_plural_2, item)
                                }
                            else -> {
                                if (period.toString().last() == '2' || period.toString().last() == '3' || period.toString().last() == '4') {
                                    itemView.cbMonth.text =
                                        if (checkIfDays(daysIdentifications, it)) {
                                            context.getString(R.string.by_days_plural, item)
                                        } else {
                                            context.getString(R.string.by_months_plural, item)
                                        }
                                } else {
                                    itemView.cbMonth.text =
                                        if (checkIfDays(daysIdentifications, it)) {
                                            context.getString(R.string.by_days_plural_2, item)
                                        } else {
                                            context.getString(R.string.by_months_plural_2, item)
                                        }
                                }
                            }
                        }
                    } ?: run {
                        // An item that does not parse as an integer falls back to the singular
                        // months string.
                        itemView.cbMonth.text = context.getString(R.string.by_months_singular, item)
                    }
                }
            } else {
                itemView.cbMonth?.text = item.formatPercentages()
            }
            // Removes the previous listener before setting the checked state, so a recycled view
            // does not report the new state as a click and alter selectedItems.
            itemView.cbMonth?.setOnCheckedChangeListener { _, _ -> }
            itemView.cbMonth?.isChecked = selectedItems.contains(item)
            itemView.cbMonth?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedItems.add(item)
                } else {
                    // Removes only the first matching entry.
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item)
                    }
                }
                listener?.onFilterItemClicked(selectedItems, type)
            }
        }

        // Returns true when some entry splits on "_" into a first part equal to the period and a
        // second part of "1". For example, "3_1" marks period 3 as days.
        private fun checkIfDays(
            daysIdentifications: ArrayList<String>,
            period: Int
        ): Boolean {
            return daysIdentifications.any {
                val identificatorParts = it.split("_")
                identificatorParts[0] == period.toString() && identificatorParts[1] == "1"
            }
        }

        // Examples: "5" gives "5%", "5.0" gives "5%", "5.50" gives "5.5%", "5.25" gives "5.25%".
        // With three or more digits after the point, the result is an empty string.
        private fun String.formatPercentages(): String {
            var percentageString = ""
            if (this.contains(".")) {
                val lastDigit = this.substring(this.indexOf('.') + 1)
                if (lastDigit.length < 3) {
                    if (this.substring(this.indexOf('.') + 1) == "0") {
                        percentageString += this.substring(0, this.indexOf('.'))
                    } else {
                        if (this.substring(this.indexOf('.') + 2) == "0") {
                            // drop the trailing zero of the second decimal digit
                            percentageString += this.substring(0, this.indexOf('.') + 2)
                        } else {
                            percentageString += this
                        }
                    }
                    percentageString += "%"
                }
            } else {
                percentageString = "$this%"
            }
            return percentageString
        }
    }

    // Passes the listener as it is at this moment; see the listener field.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewDepositsFilterViewHolder {
        return NewDepositsFilterViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_new_deposit_filter, parent, false),
            listener
        )
    }

    override fun getItemCount(): Int {
        return allItems.size
    }

    override fun onBindViewHolder(holder: NewDepositsFilterViewHolder, position: Int) {
        holder.bind(allItems[position], type, selectedItems, daysIdentifications)
    }
}
