/*
 * Loads the fields of one questionnaire window, validates them, and returns them to the parent
 * questionnaire. getItems fetches items for the model's idShowGroup, stamps each with the model's
 * parentId and passes them to the view. nextStep blocks on the first empty mandatory field;
 * otherwise it posts a WindowWrapper carrying a readable summary and a JSON-style value string on
 * the application bus, then navigates back. The constructor registers on that bus so that
 * DictionaryWrapper results picked elsewhere come back through subscribeDictionary.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.presenters

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.SolutionBankApplication
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.fragments_credits.data.items.BaseQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.HeaderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowPlaceholderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryTransferModel
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryWrapper
import com.pelvolin.solutionbank.fragments_credits.data.models.WindowTransferModel
import com.pelvolin.solutionbank.fragments_credits.data.models.WindowWrapper
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.QuestionnaireItemClickListener
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.WindowQuestionnaireView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WindowQuestionnairePresenter :
    BasePresenter<SelectionCreditController,
            WindowQuestionnaireView>,
    QuestionnaireItemClickListener {

    private val controller: SelectionCreditController
    val view: WindowQuestionnaireView
    val model: WindowTransferModel?

    constructor(
        controller: SelectionCreditController,
        view: WindowQuestionnaireView,
        model: WindowTransferModel?
    ) : super(controller, view) {
        this.controller = controller
        this.view = view
        this.model = model
        // Registering here is what lets subscribeDictionary receive DictionaryWrapper events
        // posted on the application bus.
        SolutionBankApplication.getBus().register(this)
    }

    fun getItems() {
        controller.getWindowList(this.model?.idShowGroup) { result ->
            result.forEach {
                // A null model leaves parentId empty, and errorHandler skips items with an empty
                // parentId, so such items are never checked as mandatory.
                it.parentId = this@WindowQuestionnairePresenter.model?.parentId ?: ""
            }
            view.setData(result)
        }
    }

    override fun onClickHeader(item: HeaderQuestionnaireItem) {
    }

    override fun onClickDate(item: DateQuestionnaireItem) {
        view.setDate(item)
    }

    override fun onClickDictionary(item: DictionaryQuestionnaireItem) {
        view.showDictionary(
            DictionaryTransferModel(
                item.id,
                item.parentId,
                item.dictionaryId,
                true,
                item.titleText
            )
        )
    }

    override fun onAddWindow(item: WindowQuestionnaireItem) {
    }

    override fun onClickBase64(base64: String) {
    }

    override fun onDeleteWindowPlaceholder(item: WindowPlaceholderQuestionnaireItem) {
    }

    fun nextStep(data: List<BaseItem>?) {
        // errorHandler returns true only after it has shown the dialog and flagged the field, so
        // nothing is posted and the screen stays open.
        if (errorHandler(data) { result ->
                view.showDialog(
                    "Внимание!",
                    "Заполните обязательное поле - ${result.titleText}"
                )
                view.error(result)
            }
        ) return

        // The result is posted before onBack so the parent questionnaire receives it while this
        // screen closes.
        SolutionBankApplication.getBus().post(
            WindowWrapper(
                model?.parentId ?: "",
                applyTitle(data),
                applyValue(data)
            )
        )
        view.onBack()
    }

    // Reports the first mandatory editable item with an empty value among items that belong to a parent
    private fun errorHandler(
        data: List<BaseItem>?,
        callback: (BaseItem) -> Unit
    ): Boolean {
        // Null data gives false, and every item is cast, so a non-questionnaire item would throw
        // here.
        return data?.filter {
            (it as BaseQuestionnaireItem).parentId.isNotEmpty()
        }?.any {
            // any stops at the first match, so only one missing field is reported per attempt.
            val item = it as BaseQuestionnaireItem
            if (item.mandatory && item.editable && item.value.isEmpty()) {
                callback.invoke(item)
                true
            } else {
                false
            }
        } ?: false
    }

    private fun applyTitle(items: List<BaseItem>?): String {
        val title = StringBuilder()
        items?.forEach {
            val result = (it as BaseQuestionnaireItem)
            // Dictionary items show their displayValue rather than the stored code. For example, a
            // text item "Name" = "Ann" and a dictionary item "Type" showing "Flat" give "Name :
            // Ann\nType : Flat".
            if (result is DictionaryQuestionnaireItem) {
                title
                    .append(result.titleText)
                    .append(" : ")
                    .append(result.displayValue)
            } else {
                title
                    .append(result.titleText)
                    .append(" : ")
                    .append(result.value)
            }
            // A newline separates entries but is skipped after the last one; the position comes
            // from indexOf, the first equal element.
            if (items.indexOf(it) != items.size - 1) {
                title.append("\n")
            }
        }
        return title.toString()
    }

    private fun applyValue(items: List<BaseItem>?): String {
        val buffer = mutableListOf<String>()
        val buffer2 = StringBuilder()
        items?.forEach {
            val result = (it as BaseQuestionnaireItem)
            // Each pair is written as raw text around id and value. For example, ids a and b with
            // values 1 and empty give "a":"1" and "b":"".
            buffer.add("\"${result.id}\":\"${result.value}\"")
        }
        buffer2.append("{")
        buffer.forEach {
            // The comma is left off only for the entry whose first index is the last position, so
            // the example above becomes {"a":"1","b":""}, and no items give {}.
            if (buffer.indexOf(it) == buffer.size - 1) {
                buffer2.append(it)
            } else {
                buffer2.append(it).append(",")
            }
        }
        buffer2.append("}")
        return buffer2.toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeDictionary(result: DictionaryWrapper) {
        // Only dictionary results flagged as window results update this screen; other
        // DictionaryWrapper events are ignored.
        if (result.isWindow) {
            view.setDictionaryValue(result.idItem, result.parentId, result.code, result.displayValue)
        }
    }

}
