/*
 * Shows the action button of a credit form step and passes each tap, with its ButtonCreditItem, to
 * the listener's clickButton.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.mpz.data.enums.ButtonType
import com.pelvolin.solutionbank.mpz.data.items.ButtonCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener

class ButtonCreditViewHolder(
    view: View,
    clickListener: MpzCreditItemClickListener?,
    var isFirstStep: Boolean?
) :
    BaseViewHolder<ButtonCreditItem, MpzCreditItemClickListener>(view, clickListener) {


    init {
        itemView.findViewById<Button>(R.id.btnCredit)?.setOnClickListener {
            item?.let { item -> clickListener?.clickButton(item) }
        }
    }


    override fun bind(item: ButtonCreditItem) {
        super.bind(item)
        // Only isFirstStep == true hides the whole root, while null or false shows it. Because
        // isFirstStep is a var, a change takes effect on the next bind.
        itemView.findViewById<LinearLayout>(R.id.creditBtnRoot)?.visibility = if (isFirstStep==true) View.GONE else View.VISIBLE
        // A BACK-type item hides only the button and leaves the root layout in place.
        itemView.findViewById<Button>(R.id.btnCredit)?.visibility =
            if (item.buttonType == ButtonType.BACK.type)
                View.GONE else View.VISIBLE
        itemView.findViewById<Button>(R.id.btnCredit).text = item.titleText
    }


}
