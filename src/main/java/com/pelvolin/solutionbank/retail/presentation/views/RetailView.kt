/*
 * Contract the retail presenter uses to drive its screen: setting titles and list items, flagging
 * item errors and refreshing, handing off the finished model and request, setting up pay-pass, and
 * showing error or product-choice dialogs.
 */
package com.pelvolin.solutionbank.retail.presentation.views

import com.pelvolin.solutionbank.BaseViewInterface
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_sys.ClProductItem
import com.pelvolin.solutionbank.retail.data.RetailDto
import com.pelvolin.solutionbank.retail.data.RetailTransferModel

interface RetailView : BaseViewInterface {

    fun setTitleText(text: String)
    fun setData(items: List<BaseItem>)
    fun setTitleToolbar(title: String)
    fun showItemErrors(show: Boolean)
    fun notifyAdapter()
    fun execute(model: RetailTransferModel, request: RetailDto)
    fun setPayPass()
    fun errorDlg(message: String)

    fun changePaymentSourceOrTarget(items: List<ClProductItem>, requestCode: Int)
}
