/*
 * Holds a reference to the shared card list, gives it to the view, and after a save writes order
 * indexes and re-sorts the shared card and sheet lists.
 */
package com.pelvolin.solutionbank.cards_sorting.prenestation

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.cards_sorting.domain.CardSortingController
import com.pelvolin.solutionbank.classes_bank_obj.ClCard
import java.util.Collections

class CardSortingPresenter(
    val controller: CardSortingController,
    val view: CardSortingView,
) : BasePresenter<CardSortingController, CardSortingView>(controller, view) {

    var cards: ArrayList<ClCard>? = null

    fun initData() {
        cards = getController().clMainSys.arrCard
        cards?.forEach {
            // Each card's sId becomes its position, e.g. cards [A, B, C] get 0, 1, 2; indexOf
            // returns the first match.
            it.setsId(cards?.indexOf(it)?.toLong() ?: 0L)
        }
        this.cards?.let { view.initData(it) }
    }

    fun applyCardsSorting() {
        val cIds = cards?.map { it.id }
        controller.applyCardsSorting((cIds ?: listOf()) as ArrayList<String>) {
            // cards is the same list object as clMainSys.arrCard, so these indexes land on the
            // shared cards before they are sorted.
            cards?.forEach { it.setOrderIndex(cards?.indexOf(it)) }
            Collections.sort(getController().clMainSys.arrCard, ClCard.CARD_COMPARATOR)
            val cardsShets = getController().clMainSys.arrCardShets
            if (cardsShets.size > 1) {
                cardsShets.sortBy { it.minIndex }
            }
            view.disableBtn()
        }
    }
}
