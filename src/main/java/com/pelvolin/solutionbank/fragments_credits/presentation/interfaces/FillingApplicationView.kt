/*
 * Callbacks that let the questionnaire logic update the screen: render the field list, write back
 * values chosen in dictionary, date and window pickers, open those pickers, and report dialogs or
 * field errors.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.BaseViewInterface
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.HeaderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowPlaceholderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryTransferModel
import com.pelvolin.solutionbank.fragments_credits.data.models.WindowTransferModel
import java.util.Date

/**
 * Questionnaire form view.
 */
interface FillingApplicationView : BaseViewInterface {
    fun setData(items: List<BaseItem>)
    fun setDictionaryValue(id: String, parentId: String, value: String, displayValue: String)
    fun setDate(item: DateQuestionnaireItem)
    fun clickHeader(item: HeaderQuestionnaireItem)
    fun back()
    fun backToList()
    /**
     * max and min are Long bounds on the selectable date; the listener is nullable, so a caller
     * may open the picker without getting the chosen Date back.
     */
    fun showDatePicker(max: Long, min: Long, listener: ((date: Date) -> Unit)?)
    /**
     * Unlike the two-argument overload below, this one also hands the implementation dissmis, a
     * callback to run when the dialog is dismissed.
     */
    fun showDialog(title: String, text: String, dissmis: () -> Unit)
    fun showDialog(title: String, text: String)
    fun showDictionary(model: DictionaryTransferModel)
    fun showWindow(model: WindowTransferModel)
    /**
     * Add and remove take the same placeholder type that
     * QuestionnaireItemClickListener.onDeleteWindowPlaceholder delivers.
     */
    fun addWindowPlaceholder(item: WindowPlaceholderQuestionnaireItem)
    fun removeWindowPlaceholder(item: WindowPlaceholderQuestionnaireItem)
    /**
     * Takes a BaseItem, so a field of any kind can be flagged as invalid.
     */
    fun error(item: BaseItem)
}
