/*
 * What the sorting presenter calls: show the cards, and disable save after a save.
 */
package com.pelvolin.solutionbank.cards_sorting.prenestation

import com.pelvolin.solutionbank.BaseViewInterface
import com.pelvolin.solutionbank.classes_bank_obj.ClCard

interface CardSortingView : BaseViewInterface {
    fun initData(cards: ArrayList<ClCard>)
    fun disableBtn()
}
