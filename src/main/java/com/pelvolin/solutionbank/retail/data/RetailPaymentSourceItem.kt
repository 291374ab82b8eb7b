/*
 * A list item holding the chosen payment source and the allowed product ids; every instance shares
 * view type -4 and one id generated once per process.
 */
package com.pelvolin.solutionbank.retail.data

import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj
import java.util.UUID

class RetailPaymentSourceItem(title:String,var paymentSource: ClBaseBankObj?=null,val listProductId: List<String>
):
    BaseItem(viewType = VIEW_TYPE,id = ID,titleText=title) {
    companion object{
        const val VIEW_TYPE=-4
        val ID = UUID.randomUUID().toString()
    }

}
