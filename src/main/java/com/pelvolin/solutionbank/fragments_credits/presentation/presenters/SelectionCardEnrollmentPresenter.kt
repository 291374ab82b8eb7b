/*
 * Loads the selectable cards for a product and group through the controller, passes card taps to
 * the view, and on the next step builds a transfer model from the checked card and the incoming
 * group id. nextStep works only on the list its caller passes in.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.presenters

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionCardItem
import com.pelvolin.solutionbank.fragments_credits.data.models.SelectionCardTransfersModel
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.SelectionCardEnrollmentView
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.SelectionCardItemClickListener

class SelectionCardEnrollmentPresenter(val controller: SelectionCreditController,
                                       val view: SelectionCardEnrollmentView,
                                       val model: SelectionCardTransfersModel?): BasePresenter<SelectionCreditController, SelectionCardEnrollmentView>(controller, view), SelectionCardItemClickListener {

    fun getItems() {
        // A null model sends null product and group ids to the controller, and the callback hands
        // its result straight to the view.
        controller.getSelectionCards(model?.productId, model?.groupId) {
            view.setData(it)
        }
    }

    override fun onClickSelectionCard(item: SelectionCardItem) {
        view.onChecked(item)
    }

    // Throws NoSuchElementException when a non-null list has no checked card
    fun nextStep(items: List<BaseItem>?) {
        // When several cards are checked, last picks the final one. A null list yields a null
        // item, so the model gets an empty id.
        val item = items?.last { it is SelectionCardItem && it.isChecked } as? SelectionCardItem
        view.showVerifyUserData(SelectionCardTransfersModel(item?.id ?: "", model?.groupId ?: ""))
    }
}
