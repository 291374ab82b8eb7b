/*
 * Screen callbacks for the card enrollment selection step: setData renders rows, onChecked gets
 * the chosen SelectionCardItem, and showVerifyUserData moves on carrying a
 * SelectionCardTransfersModel.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.BaseViewInterface
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionCardItem
import com.pelvolin.solutionbank.fragments_credits.data.models.SelectionCardTransfersModel

interface SelectionCardEnrollmentView : BaseViewInterface {
    fun onChecked(item: SelectionCardItem)
    fun setData(items: List<BaseItem>)
    fun showVerifyUserData(model: SelectionCardTransfersModel)
}
