/*
 * Binds a StringCreditItem to a titled phone field whose input is capped at the item's dataLength.
 * The init listener copies each edit into the held item, cuts text that is too long, and clears
 * the error flag. bind fills the views from the item. showError turns on the layout's error only
 * when showError is set and isValid() is false.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.mpz.data.items.StringCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class PhoneNumPartCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?) :
    BaseViewHolder<StringCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    init {
        itemView.findViewById<TextInputEditText>(R.id.phoneCredit).afterTextChange {
            item?.run {
                // A null dataLength means no cap. With dataLength 10 and eleven digits typed,
                // value becomes the first ten and setText writes them back. return@run then skips
                // the plain copy below, but the error reset after the run block still happens.
                if (this.dataLength != null) {
                    // Input longer than the allowed length is cut and written back to the field
                    if (it.toString().length > this.dataLength!!) {
                        item?.value = it.toString().substring(0,this.dataLength!!)
                        itemView.findViewById<TextInputEditText>(R.id.phoneCredit).setText(item?.value.toString())
                        return@run
                    }
                }
                item?.value = it.toString()
            }
            item?.showError = false
            showError()
        }
    }

    override fun bind(item: StringCreditItem) {
        super.bind(item)
        // setText below can call the init listener, which clears showError. The flag is saved here
        // and restored afterwards, so an error marked before binding still shows.
        val showError = item.showError
        itemView.findViewById<TextView>(R.id.phoneHint).text = if (item.mandatory) "${item.titleText}*" else item.titleText
        itemView.findViewById<TextInputEditText>(R.id.phoneCredit).setText(item.value)
        itemView.findViewById<TextInputEditText>(R.id.phoneCredit).isEnabled = item.editable
        item.showError = showError
        showError()
    }

    private fun showError() {
        // Elvis binds tighter than &&, so a null item gives false and hides the error.
        val isError = item?.showError ?: false && !(item?.isValid() ?: true)
        itemView.findViewById<TextInputLayout>(R.id.phoneInputLayoutCredit)?.isErrorEnabled = isError
        itemView.findViewById<TextInputLayout>(R.id.phoneInputLayoutCredit)?.error = if (isError) itemView.context.getString(R.string.eror_empty_field) else ""

    }
}
