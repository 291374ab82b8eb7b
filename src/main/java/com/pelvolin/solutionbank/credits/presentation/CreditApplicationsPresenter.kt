/*
 * Drives a credit applications screen on top of MpzCreditPresenter. On creation it takes the
 * controller's cached form for the transfer model and shop id and shows its items as a card grid.
 * When a button is pressed, it checks the pay-pass field and the item validity. It then sends the
 * filled model to the controller, and on success it stores the returned cache id and moves to the
 * next step.
 */
package com.pelvolin.solutionbank.credits.presentation

import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel
import com.pelvolin.solutionbank.mpz.data.items.BaseCreditItem
import com.pelvolin.solutionbank.mpz.data.items.ButtonCreditItem
import com.pelvolin.solutionbank.mpz.data.items.PayPassCreditItem
import com.pelvolin.solutionbank.mpz.domain.MpzCreditController
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditPresenter
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditView

class CreditApplicationsPresenter(mController: MpzCreditController, view: MpzCreditView, model: CreditTransferModel?, externalShopOrderId: String?) : MpzCreditPresenter(mController, view, model, externalShopOrderId, false) {
    override fun onViewCreated() {
        // Nothing is shown when model is null.
        model?.let { model ->
            val useCache = controller.getUseCache(model, externalShopId)
            // Copies the cached items into a new list of the base item type and assigns that list
            // back to the cache.
            val list = ArrayList<BaseCreditItem>()
            for (item in useCache.items) {
                list.add(item)
            }
            useCache.items = list
            view.setItems(fillCardGrid(useCache.items), false)
        }
    }
    override fun next(item: ButtonCreditItem, withReplace: Boolean) {
        view.getItems { list ->
            val payPassItem = list?.firstOrNull { it is PayPassCreditItem } as? PayPassCreditItem
            // The empty pay-pass check applies only when withReplace is false; in that case a
            // message is shown and nothing is sent.
            if (!withReplace && payPassItem != null && payPassItem.value.isEmpty()) {
                view.showDlgMsg((controller.activity as BaseSignedActivity).getString(R.string.paypass_placeholder))
            } else {
                // A null item list is validated as empty.
                if (!withReplace && !controller.validateItems(list ?: emptyList())) {
                    view.showItemErrors(true)
                    return@getItems
                }
                controller.getFillCache(fillCreditTransferModel(list, item), externalShopId) {
                    // The cache id is stored and the next step opened only when checkedError
                    // reports no error; if model is null, the assignment is skipped but nextStep
                    // still runs.
                    if (!checkedError(it.error)) {
                        model?.cacheId = it.cacheId
                        view.nextStep(model, true, externalShopId)
                    }
                }
            }
        }
    }
    override fun onBackPressed() {
        view.onBack()
    }

}
