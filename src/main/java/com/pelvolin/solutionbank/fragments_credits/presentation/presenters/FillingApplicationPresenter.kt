/*
 * Runs a credit application questionnaire screen. It loads order items from the controller into
 * the view, opens date pickers, dictionaries and windows when items are clicked, and gets picked
 * dictionary values and window entries back as event-bus messages. On submit, nextStep runs four
 * checks in a fixed order and stops at the first one that fails: empty mandatory fields,
 * unconfirmed booleans, amount or number ranges, then a missing payment password. If all pass, it
 * flattens the items into PairValue entries and sends them through the controller. The presenter
 * registers on the application bus when it is constructed, and only then can its subscriber
 * methods fire.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.presenters

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.SolutionBankApplication
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.base.common.PairValue
import com.pelvolin.solutionbank.base.common.boolFromServer
import com.pelvolin.solutionbank.base.common.doubleFromServer
import com.pelvolin.solutionbank.fragments_credits.data.items.AmountQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.BaseQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.BooleanQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.HeaderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.NumberQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.PayPassQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.PhoneGridQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowPlaceholderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryTransferModel
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryWrapper
import com.pelvolin.solutionbank.fragments_credits.data.models.ExpressionsModel
import com.pelvolin.solutionbank.fragments_credits.data.models.UpdateAccountCreditListWrapper
import com.pelvolin.solutionbank.fragments_credits.data.models.WindowTransferModel
import com.pelvolin.solutionbank.fragments_credits.data.models.WindowWrapper
import com.pelvolin.solutionbank.fragments_credits.domains.CreditProductMapper
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController
import com.pelvolin.solutionbank.fragments_credits.presentation.enums.TypeFieldsQuestionnaire
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.FillingApplicationView
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.QuestionnaireItemClickListener
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.DateUtils

import java.util.UUID

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements QuestionnaireItemClickListener, so item views send their clicks here and the
 * presenter turns each one into a view call.
 */
class FillingApplicationPresenter(
    private val controller: SelectionCreditController,
    val view: FillingApplicationView,
    val listPairValue: List<PairValue>
) : BasePresenter<SelectionCreditController, FillingApplicationView>(controller, view),
    QuestionnaireItemClickListener {

    override fun onClickBase64(base64: String) {

    }

    init {
        // Registration is what lets subscribeDictionary and subscribeWindow receive
        // DictionaryWrapper and WindowWrapper posts.
        SolutionBankApplication.getBus().register(this)
    }

    fun getItems() {
        // When the controller returns null, the view is left unchanged.
        controller.getOrderItems()?.let {
            view.setData(it)
        }
    }

    override fun onClickDate(item: DateQuestionnaireItem) {
        // The callback parses the picked value with the item's own pattern, or with
        // PATTERN_FULL_DATE when that pattern is empty. It stores the result on the item and then
        // hands the item back to the view.
        view.showDatePicker(-1, -1, {
            item.value = DateUtils.parseDate(
                it, item.pattern.ifEmpty {
                    DateUtils.PATTERN_FULL_DATE
                }
            )
            view.setDate(item)
        })
    }

    override fun onClickHeader(item: HeaderQuestionnaireItem) {
        view.clickHeader(item)
    }

    override fun onClickDictionary(item: DictionaryQuestionnaireItem) {
        // The item's id and parentId go into the transfer model; subscribeDictionary later passes
        // idItem and parentId from the reply to the view.
        view.showDictionary(
            DictionaryTransferModel(
                item.id,
                item.parentId,
                item.dictionaryId,
                false,
                item.titleText
            )
        )
    }

    override fun onDeleteWindowPlaceholder(item: WindowPlaceholderQuestionnaireItem) {
        view.removeWindowPlaceholder(item)
    }

    fun nextStep(items: List<BaseItem>?) {
        // errorHandler runs this callback for the first mandatory, editable field with an empty
        // value. The callback shows a dialog and marks that field as an error in the view.
        if (errorHandler(items) {
                view.showDialog(
                    "Внимание!",
                    "Заполните обязательное поле - ${it.titleText}"
                )

                view.error(it)
            }) {
            return
        }

        // The callback gets the title of a mandatory boolean field whose value does not match its
        // min.
        if (errorBoolean(items) {
                view.showDialog(
                    "Внимание!",
                    "Поле \"${it}\" должно быть Подтверждено!"
                )
            }) {
            return
        }

        // errorAmountAndNumber shows no dialog, so a range failure stops submission without a
        // message.
        if (errorAmountAndNumber(items)) {
            return
        }

        if (errorPayPass(items)) {
            view.showDialog(
                "Внимание!",
                "Введите платежный пароль"
            )
            return
        }

        // Entries are added in this order: plain fields, then windows, then phone grids, and the
        // payment password last.
        val listPairValues = arrayListOf<PairValue>()

        /**make base list*/
        applyBaseItems(listPairValues, items)
        applyWindowValue(listPairValues, items)
        applyPhoneGrid(listPairValues, items)

        // Needs a PAY_PASS item in the list, because last throws NoSuchElementException when none
        // matches. errorPayPass returns false when no such item exists, so it does not guard this
        // line.
        val payPass =
            items?.last { it.viewType == TypeFieldsQuestionnaire.PAY_PASS.viewType } as PayPassQuestionnaireItem
        // The password goes under CreditProductMapper.PAY_PASS_ID with an empty parentId, unlike
        // the other entries.
        listPairValues.add(PairValue(CreditProductMapper.PAY_PASS_ID, "", payPass.value))

        // On success the server text is shown in a dialog. Its action posts
        // UpdateAccountCreditListWrapper on the bus and then returns the view to the list.
        controller.sendOrderForm(listPairValues, {
            view.showDialog(
                "Заявка на кредит",
                it
            ) {
                SolutionBankApplication.getBus().post(
                    UpdateAccountCreditListWrapper(
                        it
                    )
                )
                view.backToList()
            }
        })
    }

    /**
     * Headers, window placeholders, windows and phone grids are left out here; windows and phone
     * grids are added by their own apply methods. Every remaining item is cast to
     * BaseQuestionnaireItem, and items with an empty parentId are not sent.
     */
    private fun applyBaseItems(listPairValues: ArrayList<PairValue>?, items: List<BaseItem>?) {
        items?.filter {
            !(it.viewType == TypeFieldsQuestionnaire.HEADER.viewType ||
                    it.viewType == TypeFieldsQuestionnaire.WINDOW_PLACEHOLDER.viewType ||
                    it.viewType == TypeFieldsQuestionnaire.WINDOW.viewType ||
                    it.viewType == TypeFieldsQuestionnaire.PHONE_GRID.viewType)
        }
            ?.forEach {
                it as BaseQuestionnaireItem
                if (it.parentId.isNotEmpty()) {
                    listPairValues?.add(PairValue(id = it.id, parentId = it.parentId, value = it.value))
                }
            }
    }

    /**
     * For each WINDOW item, gathers the values of all placeholders that share its parentId.
     * Placeholders are matched by parentId, not by the window's id.
     */
    private fun applyWindowValue(listPairValues: ArrayList<PairValue>?, items: List<BaseItem>?) {
        items?.filter {
            it.viewType == TypeFieldsQuestionnaire.WINDOW.viewType
        }?.forEach { itemWindow ->
            itemWindow as WindowQuestionnaireItem

            val listWindowValues = arrayListOf<String>()
            items.filter {
                it.viewType == TypeFieldsQuestionnaire.WINDOW_PLACEHOLDER.viewType
            }.forEach { itemWindowPlaceholder ->
                itemWindowPlaceholder as WindowPlaceholderQuestionnaireItem
                if (itemWindowPlaceholder.parentId == itemWindow.parentId) {
                    listWindowValues.add(itemWindowPlaceholder.value)
                }
            }


            // Joins the values with commas and no spaces, so "a" and "b" give "a,b". An empty list
            // leaves the builder empty.
            val newString = StringBuilder()
            if (listWindowValues.isNotEmpty()) {
                listWindowValues.forEachIndexed { index, value ->
                    if (index != listWindowValues.size - 1) {
                        newString.append(value).append(",")
                    } else {
                        newString.append(value)
                    }
                }
            }
            // Writes the joined text back onto the window item, for example "[a,b]", or "[]" when
            // no placeholders match, and sends the same text.
            itemWindow.value = "[${newString}]"
            listPairValues?.add(
                PairValue(
                    id = itemWindow.id,
                    parentId = itemWindow.parentId,
                    value = itemWindow.value
                )
            )
        }
    }

    /**
     * Each PHONE_GRID becomes one object of quoted id:value pairs wrapped in brackets. Entries
     * (1,"x") and (2,"y") give [{"1":"x","2":"y"}], and an empty grid gives [{}].
     */
    private fun applyPhoneGrid(listPairValues: ArrayList<PairValue>?, items: List<BaseItem>?) {
        items?.filter {
            it.viewType == TypeFieldsQuestionnaire.PHONE_GRID.viewType
        }?.forEach { itemPhoneGrid ->
            itemPhoneGrid as PhoneGridQuestionnaireItem

            val listValues = StringBuilder()
            listValues.append("{")
            itemPhoneGrid.listItems.forEach {
                // indexOf finds the first equal entry, and any entry that is not the last gets a
                // trailing comma.
                if (itemPhoneGrid.listItems.indexOf(it) != itemPhoneGrid.listItems.size - 1) {
                    listValues
                        .append("\"${it.id}\":\"${it.value}\"")
                        .append(",")
                } else {
                    listValues.append("\"${it.id}\":\"${it.value}\"")
                }
            }
            listValues.append("}")

            listPairValues?.add(
                PairValue(
                    id = itemPhoneGrid.id,
                    parentId = itemPhoneGrid.parentId,
                    value = "[$listValues]"
                )
            )
        }
    }

    /**
     * Checks only items with a non-empty parentId that are mandatory and editable amount or number
     * items. The filter casts every item to BaseQuestionnaireItem. Returns true at the first value
     * outside min or max.
     */
    private fun errorAmountAndNumber(items: List<BaseItem>?): Boolean {
        items?.filter {
            it as BaseQuestionnaireItem
            it.parentId.isNotEmpty()
        }?.forEach {
            if (
                (it as? AmountQuestionnaireItem)?.mandatory == true &&
                (it as? AmountQuestionnaireItem)?.editable == true
            ) {
                (it as? AmountQuestionnaireItem)?.min?.let { min ->
                    val amount = ((it as AmountQuestionnaireItem).value).doubleFromServer
                    // Example: with min 1000, if "500" parses to 500.0 this returns true. A value
                    // that does not parse gives null and passes, as does a null min or max.
                    if (amount != null && amount < min) {
                        return true
                    }
                }

                (it as? AmountQuestionnaireItem)?.max?.let { max ->
                    val amount = ((it as AmountQuestionnaireItem).value).doubleFromServer
                    if (amount != null && amount > max) {
                        return true
                    }
                }
            }

            if (
                (it as? NumberQuestionnaireItem)?.mandatory == true &&
                (it as? NumberQuestionnaireItem)?.editable == true
            ) {
                (it as? NumberQuestionnaireItem)?.min?.let { min ->
                    val number = ((it as NumberQuestionnaireItem).value).doubleFromServer
                    if (number != null && number < min) {
                        return true
                    }
                }

                (it as? NumberQuestionnaireItem)?.max?.let { max ->
                    val number = ((it as NumberQuestionnaireItem).value).doubleFromServer
                    if (number != null && number > max) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Returns true after calling the callback for the first mandatory, editable item with an empty
     * value. Items with an empty parentId are skipped.
     */
    private fun errorHandler(
        items: List<BaseItem>?,
        callback: (item: BaseQuestionnaireItem) -> Unit
    ): Boolean {

        items?.filter {
            it as BaseQuestionnaireItem
            it.parentId.isNotEmpty()
        }?.forEach {
            it as BaseQuestionnaireItem
            if (it.mandatory && it.editable) {
                if (it.value.isEmpty()) {
                    callback(it)
                    return true
                }
            }
        }

        return false
    }

    private fun errorBoolean(
        items: List<BaseItem>?,
        callback: (item: String) -> Unit
    ): Boolean {
        // Unlike the other checks, this one looks at every mandatory BooleanQuestionnaireItem
        // whatever its parentId or editable flag. It reports the first one whose parsed value
        // differs from min.
        items?.filterIsInstance<BooleanQuestionnaireItem>()?.forEach {
            if (it.mandatory) {
                if (it.min != it.value.boolFromServer) {
                    callback(it.titleText)
                    return true
                }
            }
        }

        return false
    }

    private fun errorPayPass(items: List<BaseItem>?): Boolean {
        // Only the first PayPassQuestionnaireItem is checked. Because let is called without a safe
        // call, it also runs on null, and the is-check then gives false.
        items?.firstOrNull { it is PayPassQuestionnaireItem }.let {
            if (it is PayPassQuestionnaireItem && it.value.isEmpty()) {
                return true
            }
        }

        return false
    }

    override fun onAddWindow(item: WindowQuestionnaireItem) {
        // An empty expression list does nothing. Otherwise only the show value of the first
        // expression is used, and parentId goes into two places in the transfer model.
        if (item.listExpressionsModel.isNotEmpty()) {
            val transferWindow = WindowTransferModel(
                item.parentId,
                (item.listExpressionsModel[0] as ExpressionsModel).show,
                parentId = item.parentId
            )
            view.showWindow(transferWindow)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeDictionary(dictionaryWrapper: DictionaryWrapper) {
        // Replies flagged isWindow are skipped here, and only the others set a dictionary value in
        // the view.
        if (!dictionaryWrapper.isWindow) {
            view.setDictionaryValue(
                dictionaryWrapper.idItem,
                dictionaryWrapper.parentId,
                dictionaryWrapper.code,
                dictionaryWrapper.displayValue
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeWindow(windowWrapper: WindowWrapper) {
        // Each window entry becomes a new placeholder with a random UUID id, so repeated entries
        // stay distinct. Its parentId from the wrapper is what applyWindowValue uses to join it to
        // its WINDOW item.
        view.addWindowPlaceholder(
            WindowPlaceholderQuestionnaireItem(
                viewType = TypeFieldsQuestionnaire.WINDOW_PLACEHOLDER.viewType,
                id = UUID.randomUUID().toString(),
                title = windowWrapper.title,
                value = windowWrapper.value,
                visible = true,
                editable = true,
                mandatory = true,
                parentId = windowWrapper.parentId,
                error = false
            )
        )
    }
}
