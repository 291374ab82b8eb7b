/*
 * Drives a questionnaire: it loads items for the chosen card model, routes item clicks to the
 * view, and validates, collects and submits answers on the next step. nextStep checks mandatory
 * boolean confirmations, then the payment password, and stops with a dialog at the first failure.
 * Otherwise it gathers id, parentId and value from every non-header item, clears confirmations and
 * the password, redisplays the items and sends the collected pairs to the controller. base64 keeps
 * the last string received by onClickBase64.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.presenters

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.base.common.PairValue
import com.pelvolin.solutionbank.base.common.boolFromServer
import com.pelvolin.solutionbank.fragments_credits.data.items.BaseQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.BooleanQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.HeaderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.PayPassQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowPlaceholderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.models.SelectionCardTransfersModel
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController
import com.pelvolin.solutionbank.fragments_credits.presentation.enums.TypeFieldsQuestionnaire
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.QuestionnaireItemClickListener
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.VerifyUserDataView

class VerifyUserDataPresenter(val controller: SelectionCreditController,
                              val view: VerifyUserDataView,
                              val model: SelectionCardTransfersModel?,
                              val withSelectionCard: Boolean?): BasePresenter<SelectionCreditController, VerifyUserDataView>(controller, view),
        QuestionnaireItemClickListener {

    /**
     * Empty until onClickBase64 is first called, and overwritten by each later call.
     */
    var base64 = ""

    fun getItems() {
        // model and withSelectionCard are passed through unchanged, even when null.
        controller.getVerifyUserData(model, withSelectionCard) {
            view.setData(it)
        }
    }

    override fun onClickBase64(base64: String) {
        this.base64 = base64
        view.requestPermission(base64)
    }

    override fun onClickHeader(item: HeaderQuestionnaireItem) {
        view.clickHeader(item)
    }

    override fun onClickDictionary(item: DictionaryQuestionnaireItem) {
    }

    override fun onClickDate(item: DateQuestionnaireItem) {
        view.setDate(item)
    }

    override fun onAddWindow(item: WindowQuestionnaireItem) {
    }

    override fun onDeleteWindowPlaceholder(item: WindowPlaceholderQuestionnaireItem) {
    }

    fun nextStep(items: List<BaseItem>?) {
        // errorBoolean invokes the lambda with the failing item's dialog text, and the outer
        // return stops nextStep only when it reports an error.
        if (errorBoolean(items) {
            view.showDialog("Внимание!", "Поле \"$it\" должно быть Подтверждено!")
        }) return

        // Runs only after every mandatory confirmation passes, so each call shows at most one
        // dialog.
        if (errorPayPass(items)) {
            view.showDialog("Внимание!", "Введите платежный пароль")
            return
        }

        val list: ArrayList<PairValue> = arrayListOf()
        // Header items are skipped. Every remaining item is cast to BaseQuestionnaireItem, so the
        // list may hold only such items besides headers.
        items?.filter { it.viewType != TypeFieldsQuestionnaire.HEADER.viewType }
                ?.forEach { item ->
                    with(item as BaseQuestionnaireItem) {
                        // Values are read before the reset below, so the submitted list keeps the
                        // user's answers.
                        list.add(PairValue(id, parentId, value))
                    }
                }
        // Reset confirmations and the payment password once the values are collected
        items?.filter { it.viewType != TypeFieldsQuestionnaire.HEADER.viewType }
                ?.forEach {
                    when(it) {
                        is BooleanQuestionnaireItem -> {
                            it.isChecked = false
                            it.value = "false"
                        }
                        is PayPassQuestionnaireItem -> {
                            it.value = ""
                        }
                    }
                }
        // Redisplaying pushes the cleared confirmations and the empty password to the view.
        items?.let { view.setData(it) }
        // On success the view shows the filled application with the same list; the failure
        // callback does nothing.
        controller.getOrderForm(list, { view.showFillingApplication(list) }, { })
    }

    private fun errorBoolean(items: List<BaseItem>?, error: (String) -> Unit) : Boolean {
        items?.filterIsInstance<BooleanQuestionnaireItem>()?.forEach { item ->
            if (item.mandatory && item.min != item.value.boolFromServer) {
                error(item.textForDialog)
                // The non-local return leaves errorBoolean at the first failure, so later items
                // are not checked.
                return true
            }
        }
        return false
    }

    private fun errorPayPass(items: List<BaseItem>?) : Boolean {
        val item = items?.find { it is PayPassQuestionnaireItem }
        // Only the first PayPassQuestionnaireItem is examined. A null list, or no such item,
        // counts as no error.
        return item is PayPassQuestionnaireItem && item.value.isEmpty()
    }
}
