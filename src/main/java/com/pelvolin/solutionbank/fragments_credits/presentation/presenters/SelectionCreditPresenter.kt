/*
 * Fetches the credit product list and either shows it or, when it is empty, posts an
 * EmptyCreditProductWrapper event on the application bus and navigates back. Item clicks are
 * routed by item type: credit items open card selection and overdraft items open overdraft card
 * selection. Both carry the item's id and group id in a SelectionCardTransfersModel.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.presenters

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.SolutionBankApplication
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionCreditItem
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionOverdraftItem
import com.pelvolin.solutionbank.fragments_credits.data.models.EmptyCreditProductWrapper
import com.pelvolin.solutionbank.fragments_credits.data.models.SelectionCardTransfersModel
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.SelectionCreditItemClickListener
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.SelectionCreditView

class SelectionCreditPresenter(val controller: SelectionCreditController,
                               val view: SelectionCreditView): BasePresenter<SelectionCreditController, SelectionCreditView>(controller, view), SelectionCreditItemClickListener {

    fun getItems() {
        controller.getCreditProductList { itemsList ->
            if (itemsList.isEmpty()) {
                // An empty list never reaches setData, so the screen is left without rendering
                // anything.
                SolutionBankApplication.getBus().post(EmptyCreditProductWrapper())
                view.back()
            } else {
                view.setData(itemsList)
            }
        }
    }

    override fun onItemClick(item: BaseItem) {
        // The base listener's handling runs first. Any item type other than the two below matches
        // no branch and triggers no navigation.
        super.onItemClick(item)
        when(item) {
            is SelectionCreditItem -> view.showSelectionCards(SelectionCardTransfersModel(item.id, item.groupId))
            is SelectionOverdraftItem -> view.showSelectionOverdraftCards(SelectionCardTransfersModel(item.id, item.groupId))
        }
    }
}
