/*
 * Loads the dictionary entries for one selection and returns the user's choice. getItems fetches
 * entries for the transfer model's dictionaryId, clicks mark an item checked through the view, and
 * sendDictionary posts the chosen id and title, with the model's item and parent ids, on the
 * application bus, then closes the screen.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.presenters

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.SolutionBankApplication
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryItem
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryTransferModel
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryWrapper
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.DictionaryItemClickListener
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.DictionaryView

class DictionaryPresenter(private val controller: SelectionCreditController, val view: DictionaryView, val model: DictionaryTransferModel?) : BasePresenter<SelectionCreditController, DictionaryView>(controller, view), DictionaryItemClickListener {

    fun getItems() {
        // A null model passes a null dictionaryId to the controller.
        controller.getListDictionary(model?.dictionaryId) { view.setData(it) }
    }

    override fun onClickDictionary(item: DictionaryItem) {
        view.setChecked(item)
    }

    fun sendDictionary(items: List<BaseItem>?) {

        // The last checked item in the list is the selected one
        val item = items?.last { (it as DictionaryItem).isChecked } as DictionaryItem
        // Missing model fields fall back to empty strings, and isWindow falls back to false.
        SolutionBankApplication.getBus().post(DictionaryWrapper(model?.itemId
                ?: "", model?.parentId ?: "", item.id, item.titleText, model?.isWindow
                ?: false))

        view.onBack()
    }

}
