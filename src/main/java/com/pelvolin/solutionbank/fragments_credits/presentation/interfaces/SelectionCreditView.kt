/*
 * Screen callbacks for the credit selection list: render rows, open card selection or overdraft
 * card selection, both passing a SelectionCardTransfersModel, and go back.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.BaseViewInterface
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.fragments_credits.data.models.SelectionCardTransfersModel

interface SelectionCreditView : BaseViewInterface {
    fun setData(items: List<BaseItem>)
    fun showSelectionCards(model: SelectionCardTransfersModel)
    fun showSelectionOverdraftCards(model: SelectionCardTransfersModel)
    fun back()
}
