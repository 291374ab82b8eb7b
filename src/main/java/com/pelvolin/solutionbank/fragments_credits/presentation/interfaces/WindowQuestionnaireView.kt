/*
 * Screen callbacks for the window sub-form, a smaller counterpart to FillingApplicationView:
 * render fields, write back date and dictionary choices, open the dictionary picker, show dialogs,
 * flag a field error and close.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.BaseViewInterface
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryTransferModel

interface WindowQuestionnaireView : BaseViewInterface {
    fun setData(items: List<BaseItem>)
    fun setDate(item: DateQuestionnaireItem)
    /**
     * Same parameters as FillingApplicationView.setDictionaryValue, so one dictionary result can
     * be applied through either view.
     */
    fun setDictionaryValue(id: String, parentId: String, value: String, displayValue: String)
    fun onBack()
    fun showDictionary(model: DictionaryTransferModel)
    fun showDialog(title: String, text: String)
    fun error(item: BaseItem)
}
