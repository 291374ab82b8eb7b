/*
 * Drives the retail transfer screen by loading form items for the model's operation through the
 * controller and reacting to item clicks as the view's click listener. items is shared state:
 * onViewCreated fills it, selectionProduct and balance refreshes change products inside it in
 * place, and next rebuilds it before validating and handing an execute request to the view.
 */
package com.pelvolin.solutionbank.retail.presentation.presenters

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj
import com.pelvolin.solutionbank.classes_sys.ClProductItem
import com.pelvolin.solutionbank.retail.data.BaseRetailItem
import com.pelvolin.solutionbank.retail.data.RetailAmountItem
import com.pelvolin.solutionbank.retail.data.RetailConfirmationItem
import com.pelvolin.solutionbank.retail.data.RetailExecuteMapper
import com.pelvolin.solutionbank.retail.data.RetailMapper
import com.pelvolin.solutionbank.retail.data.RetailPaymentSourceItem
import com.pelvolin.solutionbank.retail.data.RetailPaymentTargetItem
import com.pelvolin.solutionbank.retail.data.RetailTransferModel
import com.pelvolin.solutionbank.retail.domains.RetailController
import com.pelvolin.solutionbank.retail.presentation.RetailItemClickListener
import com.pelvolin.solutionbank.retail.presentation.enums.RetailActionType
import com.pelvolin.solutionbank.retail.presentation.views.RetailView
import com.pelvolin.solutionbank.utils.Utils

class RetailPresenter(private val controller: RetailController, val view: RetailView, val model: RetailTransferModel?) : BasePresenter<RetailController, RetailView>(controller, view), RetailItemClickListener {

    /**
     * Empty until the attributes callback runs; each lookup below takes the first item of the
     * wanted class.
     */
    var items = listOf<BaseItem>()

    companion object {
        // Picker request codes that must come back to selectionProduct to tell which item receives
        // the chosen product.
        const val SOURCE = 1001
        const val TARGET = 1002
    }

    fun onViewCreated() {
        model?.let {
            controller.getAttributes(it) {
                items = RetailMapper.applyResponse(it, model, controller.clMainSys, controller.activity.applicationContext.resources)
                view.setData(items)
            }
            // Reads the amount from items as they stand here. If there is an amount and it differs
            // from the product's own, for example 50 against 120, the title shows it in the
            // product currency; otherwise it shows the product's amount string.
            val value = (items.firstOrNull { it is RetailAmountItem } as? RetailAmountItem)?.value
            if (value != null && value != model.product?.amount) {
                view.setTitleText(Utils.formatCurrency(value, model.product?.currency?.name))
                view.setTitleToolbar(model.title ?: "")
            } else {
                view.setTitleText(model.product?.amountString ?: "")
                view.setTitleToolbar(model.title ?: "")
            }
        }
    }

    override fun next() {
        // The payment source is merged in first, so validation covers it too.
        items = RetailMapper.addPaymentSourceToItems(items, controller.clMainSys, model)
        // Only BaseRetailItem entries are checked; the first failing isValid flags errors in the
        // view and stops.
        val itemsError = items.filterIsInstance<BaseRetailItem>().firstOrNull { !it.isValid() }
        if (itemsError != null) {
            view.showItemErrors(true)
            return
        } else {
            model?.let {
                // Needs cached common parameters and a non-null request from the mapper; if either
                // is missing, nothing happens.
                controller.retailCacheDataSource.get()?.let { commonParams ->
                    RetailExecuteMapper.applyExecuteRequest(model, items, commonParams)?.let {
                        view.execute(model, it)
                    }
                }
            }
        }
    }

    override fun changePaymentSource(item: RetailPaymentSourceItem) {
        var list = emptyList<ClProductItem>()
        // model.type holds a RetailActionType ordinal. Account-bound operations ask for
        // withLtContractNum products, and card-bound ones ask for cards in the product currency.
        // Any other type leaves the list empty.
        when (model?.type) {
            RetailActionType.WITHDRAW_PERCENTS_TO_ACCOUNT.ordinal -> list = controller.changePaymentSource(withLtContractNum = true)
            RetailActionType.WITHDRAW_PERCENTS_TO_CARD.ordinal -> list = controller.changePaymentSource(withCards = true, currencyForCards = model?.product?.currency)
            RetailActionType.WITHDRAW_FROM_CURR_ACC_TO_BPK.ordinal -> list = controller.changePaymentSource(withCards = true, currencyForCards = model?.product?.currency)
            RetailActionType.CLOSE_CURR_ACC_TO_ACC.ordinal -> list = controller.changePaymentSource(withLtContractNum = true)
            RetailActionType.CLOSE_CURR_ACC_TO_BPK.ordinal -> list = controller.changePaymentSource(withCards = true, currencyForCards = model?.product?.currency)
        }
        // A single candidate leaves nothing to choose, so no picker opens; an empty list still
        // opens it.
        if (list.size == 1) return
        view.changePaymentSourceOrTarget(list, SOURCE)
    }

    override fun changePaymentTarget(item: RetailPaymentTargetItem) {
        val list = listOf<ClProductItem>()

        view.changePaymentSourceOrTarget(list, TARGET)
    }

    override fun balancePaymentSource(item: RetailPaymentSourceItem) {
        item.paymentSource?.let { getBalance(it) }
    }

    override fun balancePaymentTarget(item: RetailPaymentTargetItem) {
        item.paymentTarget?.let { getBalance(it) }
    }

    /**
     * Request codes other than SOURCE and TARGET are ignored.
     */
    fun selectionProduct(id: String?, requestCode: Int) {
        if (requestCode == SOURCE) {
            (items.firstOrNull { it is RetailPaymentSourceItem } as? RetailPaymentSourceItem)?.let {
                // When no product matches the code, the old one stays, but the adapter still
                // refreshes.
                controller.clMainSys.findObjByCode(id)?.let { source -> it.paymentSource = source }
                view.notifyAdapter()
            }
        } else if (requestCode == TARGET) {
            (items.firstOrNull { it is RetailPaymentTargetItem } as? RetailPaymentTargetItem)?.let {
                controller.clMainSys.findObjByCode(id)?.let { target -> it.paymentTarget = target }
                view.notifyAdapter()
            }
        }
    }

    /**
     * Writes the matching entry's amount into the same object the list item holds, so refreshing
     * the adapter shows it. A failure shows the error text, or an empty message when it is null.
     */
    private fun getBalance(product: ClBaseBankObj) {
        controller.getBalanceCard(product.id, { komplatResponse ->
            komplatResponse?.firstOrNull { item -> item.id == product.id }?.let { item ->
                product.setAmount(item.amount)
                view.notifyAdapter()
            }
        }) { error ->
            view.errorDlg(error ?: "")
        }
    }

    override fun setUpPayPass(item: RetailConfirmationItem) {
        view.setPayPass()
    }
}
