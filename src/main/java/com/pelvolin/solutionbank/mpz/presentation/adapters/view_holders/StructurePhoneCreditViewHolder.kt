/*
 * Binds a StructurePhoneCreditItem to three text fields (region, zone and contact number) under
 * one title. Each field's listener from init writes its text straight into the matching item
 * property, and bind copies the three stored parts back into the fields. This holder keeps no
 * error state and does not apply the editable flag or a mandatory asterisk.
 */
package com.pelvolin.solutionbank.mpz.presentation.adapters.view_holders

import android.view.View
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseViewHolder
import com.pelvolin.solutionbank.mpz.data.items.StructurePhoneCreditItem
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditItemClickListener
import com.pelvolin.solutionbank.utils.afterTextChange
import com.google.android.material.textfield.TextInputEditText

class StructurePhoneCreditViewHolder(view: View, clickListener: MpzCreditItemClickListener?) :
    BaseViewHolder<StructurePhoneCreditItem, MpzCreditItemClickListener>(view, clickListener) {

    init {
        itemView.findViewById<TextInputEditText>(R.id.regionPhoneCredit)?.afterTextChange {
            // A null Editable is stored as an empty string. The same rule holds for the zone and
            // contact listeners below.
            item?.valueRegion = it?.toString() ?: ""
        }
        itemView.findViewById<TextInputEditText>(R.id.zonePhoneCredit)?.afterTextChange {
            item?.valueZone = it?.toString() ?: ""
        }
        itemView.findViewById<TextInputEditText>(R.id.contactPhoneCredit)?.afterTextChange {
            item?.value = it?.toString() ?: ""
        }
    }

    override fun bind(item: StructurePhoneCreditItem) {
        super.bind(item)
        itemView.findViewById<TextView>(R.id.titlePhone)?.text = item.titleText
        itemView.findViewById<TextInputEditText>(R.id.regionPhoneCredit).setText(item.valueRegion)
        itemView.findViewById<TextInputEditText>(R.id.zonePhoneCredit).setText(item.valueZone)
        itemView.findViewById<TextInputEditText>(R.id.contactPhoneCredit).setText(item.value)
    }

}
