/*
 * Drives one step of a server-defined credit form. On start it loads the step's items from the
 * controller's cache and attaches bank objects to card grid items. Clicks on dates, dictionaries
 * and grids update the items through the view. Navigation buttons gather the view's current items
 * into a CreditTransferModel, sending one SendDataCredit per send key and grouping input, grid and
 * editing-grid values by parentId. The reply either ends the process with a message, or writes the
 * new cacheId into the shared model before the view moves on, so each request carries the latest
 * cacheId.
 */
package com.pelvolin.solutionbank.mpz.presentation

import android.os.Handler
import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj
import com.pelvolin.solutionbank.controls.BottomSheetDialog
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.DateUtils
import com.pelvolin.solutionbank.mpz.data.ArrayPairValue
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel
import com.pelvolin.solutionbank.mpz.data.ErrorCreditModel
import com.pelvolin.solutionbank.mpz.data.PairValue
import com.pelvolin.solutionbank.mpz.data.SendDataCredit
import com.pelvolin.solutionbank.mpz.data.builder.SendDataCreditBuilder
import com.pelvolin.solutionbank.mpz.data.enums.ButtonType
import com.pelvolin.solutionbank.mpz.data.enums.ProcessType
import com.pelvolin.solutionbank.mpz.data.enums.WidgetType
import com.pelvolin.solutionbank.mpz.data.items.AmountCreditItem
import com.pelvolin.solutionbank.mpz.data.items.BaseCreditItem
import com.pelvolin.solutionbank.mpz.data.items.BaseInputCreditItem
import com.pelvolin.solutionbank.mpz.data.items.ButtonCreditItem
import com.pelvolin.solutionbank.mpz.data.items.CardGridCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DateCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DictionaryNumberCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DictionaryStringCreditItem
import com.pelvolin.solutionbank.mpz.data.items.EditingGridCreditItem
import com.pelvolin.solutionbank.mpz.data.items.FileCreditItem
import com.pelvolin.solutionbank.mpz.data.items.GridCreditItem
import com.pelvolin.solutionbank.mpz.data.items.PayPassCreditItem
import com.pelvolin.solutionbank.mpz.data.mapper.CreditItemMapper
import com.pelvolin.solutionbank.mpz.domain.MpzCreditController
import com.pelvolin.solutionbank.units.BSDItem
import java.util.ArrayList
import java.util.Date

open class MpzCreditPresenter(
    val mController: MpzCreditController,
    val view: MpzCreditView,
    var model: CreditTransferModel?,
    val externalShopId: String? = null,
    val isFirstStep: Boolean?,
) : BasePresenter<MpzCreditController, MpzCreditView>(
    mController,
    view
),
    MpzCreditItemClickListener {

    /**
     * Does nothing while model is null. Card grid items that match no card or account are dropped
     * before the view sees them.
     */
    open fun onViewCreated() {
        model?.let { model ->
            val dc = controller.getUseCache(model, externalShopId)
            view.setItems(
                fillCardGrid(dc.items),
                isFirstStep
            )
        }
    }

    /**
     * If the screen has a BACK button, back goes through next with withReplace true, which skips
     * the pay pass check and validation and still sends the back flow to the server. Without one
     * the view simply closes.
     */
    open fun onBackPressed() {
        view.getItems { items ->
            val itemBack =
                items?.firstOrNull { item -> (item as? ButtonCreditItem)?.buttonType == ButtonType.BACK.type }
            if (itemBack != null) {
                next(itemBack as ButtonCreditItem, true)
            } else {
                view.onBack()
            }
        }
    }

    /**
     * The view's delete call takes a list, so the single row is wrapped in a one-element list.
     */
    override fun clickDelete(item: EditingGridCreditItem) {
        val items = arrayListOf<BaseCreditItem>()
        items.add(item)
        view.deleteItems(items)
    }

    /**
     * An empty max or min gives -1L, since the elvis covers the whole if expression and -1L is not
     * null. A set bound that DateUtils.getDate returns null for falls back to the current time.
     * For example, max "" gives -1L, while an unparseable max gives Date().time.
     */
    override fun clickDate(item: DateCreditItem) {
        val maxDate = (if (item.max.isNotEmpty()) DateUtils.getDate(
            item.max, (if (item.dateFormat.isNullOrEmpty()) {
                DateUtils.PATTERN_FULL_DATE
            } else item.dateFormat)
        )?.time else -1L) ?: Date().time
        val minDate = (if (item.min.isNotEmpty()) DateUtils.getDate(
            item.min, (if (item.dateFormat.isNullOrEmpty()) {
                DateUtils.PATTERN_FULL_DATE
            } else item.dateFormat)
        )?.time else -1L) ?: Date().time

        // The picked date is written back in the same pattern used to read the bounds,
        // PATTERN_FULL_DATE when dateFormat is empty, so later sends and pickers read it
        // consistently.
        view.showDatePicker(maxDate, minDate) {
            item.value = DateUtils.parseDate(
                it, (if (item.dateFormat.isNullOrEmpty()) {
                    DateUtils.PATTERN_FULL_DATE
                } else item.dateFormat)
            )
            view.setDate(item)
        }
    }

    /**
     * Only NEXT goes through next with validation and the pay pass check. BACK and CANCEL both
     * pass withReplace true. ADD copies the button's template items through CreditItemMapper and
     * inserts them for that button, and any other button type is ignored.
     */
    override fun clickButton(item: ButtonCreditItem) {
        if (item.buttonType == ButtonType.NEXT.type) {
            next(item, false)
        } else if (item.buttonType == ButtonType.BACK.type) {
            next(item, true)
        } else if (item.buttonType == ButtonType.CANCEL.type) {
            next(item, true)
        } else if (item.buttonType == ButtonType.ADD.type) {
            val items = CreditItemMapper.applyNewFieldsForAdd(item.itemsForAdd ?: ArrayList())
            view.addItems(items, item)
        }
    }

    override fun clickCheckGrid(item: GridCreditItem) {
        // In a single-selection grid the view is asked to handle the other selections before this
        // item counts as chosen.
        if (!item.multiSelection) view.checkMultiSelection(item)
        // After 200 ms, and only on the first step, the item is marked selected and the first
        // ButtonCreditItem from the cached items, of whatever type, is clicked. This advances the
        // form without a separate button press.
        Handler().postDelayed({
            if (isFirstStep == true) {
                item.isSelection = true
                model?.let { model ->
                    val dc = controller.getUseCache(model, externalShopId)
                    val itemNext =
                        dc.items.firstOrNull { item -> item is ButtonCreditItem }
                    if (itemNext != null) {
                        clickButton(itemNext as ButtonCreditItem)
                    }
                }
            }
        }, 200)
    }

    override fun clickFile(item: FileCreditItem) {
        view.showFile(item.nameFile, item.value)
    }


    override fun clickInfoPayPass(item: PayPassCreditItem) {
        view.showDlgMessage(R.string.payPassAbout, R.string.alertW)
    }

    /**
     * The sheet's listener maps the chosen BSDItem back onto this same dictionary item, and
     * cancelling changes nothing.
     */
    override fun clickDictionary(itemDictionary: BaseInputCreditItem) {
        view.showDictionary(
            itemDictionary.titleText,
            getListDictionaryItems(itemDictionary),
            object : BottomSheetDialog.BSDListener {
                override fun onCancel() {}
                override fun onItemClicked(item: BSDItem?) {
                    clickDictionaryItem(item, itemDictionary)
                }
            })
    }

    /**
     * The checks run in order: an empty pay pass code stops a forward step with a message, then
     * failed validation marks the fields. Only after both does the request go out. With
     * withReplace true both checks are skipped. A null items list still sends, and for a forward
     * step it is validated as an empty list.
     */
    protected open fun next(item: ButtonCreditItem, withReplace: Boolean) {
        view.getItems { items ->
            val itemPayPass =
                items?.firstOrNull { item -> item is PayPassCreditItem } as? PayPassCreditItem
            if (!withReplace && itemPayPass != null && itemPayPass.value.orEmpty().isEmpty()) {
                // The placeholder text is read through the controller's activity, which must be a
                // BaseSignedActivity or the cast throws.
                val text = (controller.activity as BaseSignedActivity).getString(R.string.paypass_placeholder)
                view.showDlgMsg(text)
            } else {
                if (!withReplace && !controller.validateItems(items ?: emptyList())) {
                    view.showItemErrors(true)
                } else {
                    val send = fillCreditTransferModel(items, item)
                    controller.getFillCache(send, externalShopId) {
                        // A reply with an error shows its message and stops here. The cacheId is
                        // stored in the shared model before nextStep, so the next step reads the
                        // fresh value.
                        if (!checkedError(it.error)) {
                            if (it.message?.type == ProcessType.END_OF_PROCESS.type) {
                                view.messageResult(it.message?.message)
                            } else {
                                model?.cacheId = it.cacheId
                                view.nextStep(model, true, externalShopId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When the button has no listSendData, a single entry with null name and params and a flow of
     * just the button id is sent. Otherwise each key gets its own entry, with the button id as
     * flow. customPayInfo is always null, so cacheId is null when model is null. confirmationData
     * comes from the first pay pass item, if any.
     */
    fun fillCreditTransferModel(
        items: List<BaseItem>?,
        item: ButtonCreditItem
    ): CreditTransferModel {
        val list = arrayListOf<SendDataCredit>()
        val customPayInfo: String? = null
        item.listSendData?.forEach {
            list.add(fillSendData(items, it, item.id))
        } ?: run {
            val flow = arrayListOf<String>()
            flow.add(item.id)
            val send =
                SendDataCreditBuilder.newBuilder().setName(null)
                    .setParams(null)
                    .setFlow(flow)

            list.add(send.build())
        }
        return CreditTransferModel().apply {
            items?.firstOrNull { it is PayPassCreditItem }?.let {
                confirmationData = (it as PayPassCreditItem).value
            }
            listSendData = list
            cacheId = model?.cacheId ?: customPayInfo
        }
    }

    fun checkedError(error: ErrorCreditModel?): Boolean {
        // A null error skips the let and gives false with no dialog. Otherwise the message is
        // shown and the result is non-null.
        return error?.let { view.showDlgMsg(it.message) } != null
    }

    /**
     * Each widget kind adds at most one ArrayPairValue, always in the order input, grid, editing
     * grid. Only items whose parentId equals keySendData are included, so an entry can end up with
     * an empty params list.
     */
    private fun fillSendData(
        items: List<BaseItem>?,
        keySendData: String,
        flow: String
    ): SendDataCredit {

        val flowList = arrayListOf<String>()
        val listArrayParams = arrayListOf<ArrayPairValue>()

        flowList.add(flow)

        if (items?.any { it is BaseInputCreditItem } == true) {
            fillingInput(items, keySendData, listArrayParams)
        }

        if (items?.any { it is GridCreditItem } == true) {
            fillingGridItem(items, keySendData, listArrayParams)
        }

        if (items?.any { it is EditingGridCreditItem } == true) {
            fillingEditingGrid(items, keySendData, listArrayParams)
        }

        return SendDataCreditBuilder.newBuilder().setName(keySendData).setParams(listArrayParams)
            .setFlow(flowList).build()
    }

    /**
     * The row id is split on underscores. Part 3 is sent as the row's value and part 4 prefixes
     * each input field id. For example, "a_b_c_7_r" gives (a_b_c_7_r, 7) plus ("r_" + field id,
     * value). Ids with fewer than five parts throw IndexOutOfBoundsException. The rows share the
     * GRID type with ordinary grids.
     */
    private fun fillingEditingGrid(
        items: List<BaseItem>?,
        keySendData: String,
        listArrayParams: ArrayList<ArrayPairValue>
    ) {
        val listItems = items?.filter { it is EditingGridCreditItem && it.parentId == keySendData }
        val listParams = arrayListOf<PairValue>()

        listItems?.forEach {
            val item = it as EditingGridCreditItem
            listParams.add(PairValue(item.id, item.id.split("_")[3]))

            item.fields.forEach { field ->
                if (field is BaseInputCreditItem) {
                    listParams.add(
                        PairValue(
                            item.id.split("_")[4] + "_" + field.id, field.value ?: ""
                        )
                    )
                }
            }
        }

        if (listParams.isNotEmpty()) {
            val aps = ArrayPairValue()
            aps.type = WidgetType.GRID.type
            aps.listPairValue = listParams
            listArrayParams.add(aps)
        }
    }

    /**
     * Dictionary items fall into the generic branch, so their stored value, the attributeCode, is
     * sent rather than visibleValue.
     */
    private fun fillingInput(
        items: List<BaseItem>?,
        keySendData: String,
        listArrayParams: ArrayList<ArrayPairValue>
    ) {
        val listItems =
            items?.filter { it is BaseInputCreditItem && it.parentId == keySendData }
        val listParams = arrayListOf<PairValue>()

        listItems?.forEach {
            val item = it as BaseInputCreditItem
            if (item is AmountCreditItem) {
                fillingAmount(listParams, item)
            } else if (item is DateCreditItem) {
                // Date fields without a value are not sent
                if (!item.value.isNullOrEmpty()) {
                    fillingInputDateItems(listParams, item)
                }
            } else {
                fillingInputItems(listParams, item)
            }
        }

        if (listParams.isNotEmpty()) {
            val aps = ArrayPairValue()
            aps.type = WidgetType.INPUT.type
            aps.listPairValue = listParams
            listArrayParams.add(aps)
        }
    }

    private fun fillingInputItems(
        listParams: ArrayList<PairValue>, itemInput: BaseInputCreditItem
    ) {
        // A null value is sent as an empty string, so the key is always present.
        listParams.add(PairValue(itemInput.id, itemInput.value ?: ""))
    }

    private fun fillingInputDateItems(
        listParams: ArrayList<PairValue>, itemInput: BaseInputCreditItem
    ) {
        itemInput as DateCreditItem
        listParams.add(PairValue(itemInput.id, itemInput.value ?: ""))
    }

    /**
     * Kotlin's split never returns an empty list, so the amount is always added. For example, id
     * "sum_cur" sends (sum, value) and (cur, defValueCurrency). An id without "_" sends only the
     * amount under the full id.
     */
    private fun fillingAmount(listParams: ArrayList<PairValue>, itemInput: AmountCreditItem) {
        val splitId = itemInput.id.split("_")
        if (splitId.isNotEmpty()) {
            listParams.add(PairValue(splitId[0], itemInput.value ?: ""))
        }
        if (splitId.size > 1) {
            listParams.add(PairValue(splitId[1], itemInput.defValueCurrency))
        }
    }

    private fun fillingGridItem(
        items: List<BaseItem>?,
        keySendData: String,
        listArrayParams: ArrayList<ArrayPairValue>
    ) {
        // Every matching grid item is sent, selected or not, with isSelection as "true" or
        // "false".
        val listItems = items?.filter { it is GridCreditItem && it.parentId == keySendData }
        val listParams = arrayListOf<PairValue>()
        listItems?.forEach {
            val item = it as GridCreditItem
            listParams.add(PairValue(item.id, item.isSelection.toString()))
        }

        if (listParams.isNotEmpty()) {
            val aps = ArrayPairValue()
            aps.type = WidgetType.GRID.type
            aps.listPairValue = listParams
            listArrayParams.add(aps)
        }
    }

    /**
     * Entries with an empty label are skipped and indexes count only the kept entries. For
     * example, labels "A", "", "B" get indexes 0 and 1. Each pair's first goes in as the code and
     * second as the title. Items that are neither dictionary type give an empty list.
     */
    private fun getListDictionaryItems(itemDictionary: BaseInputCreditItem): ArrayList<BSDItem> {
        val listItems = arrayListOf<BSDItem>()
        var index = 0L
        if (itemDictionary is DictionaryNumberCreditItem) {
            itemDictionary.listDictionary.forEach {
                if (it.second.isNotEmpty()) {
                    listItems.add(BSDItem(index, it.second, it.first))
                    index++
                }
            }
        } else if (itemDictionary is DictionaryStringCreditItem) {
            itemDictionary.listDictionary.forEach {
                if (it.second.isNotEmpty()) {
                    listItems.add(BSDItem(index, it.second, it.first))
                    index++
                }
            }
        }

        return listItems
    }

    /**
     * A null selection clears visibleValue to "" and sets value to null.
     */
    private fun clickDictionaryItem(item: BSDItem?, itemDictionary: BaseInputCreditItem) {
        if (itemDictionary is DictionaryNumberCreditItem) {
            itemDictionary.visibleValue = item?.title ?: ""
            itemDictionary.value = item?.attributeCode
            view.setDictionaryValue(itemDictionary)
        } else if (itemDictionary is DictionaryStringCreditItem) {
            itemDictionary.visibleValue = item?.title ?: ""
            itemDictionary.value = item?.attributeCode
            view.setDictionaryValue(itemDictionary)
        }
    }

    /**
     * Items are changed in place. Each card is looked up by retail id first, then by PAN, then as
     * an account by contractnum. Card grid items with no match are left out of the returned list,
     * while every other item passes through unchanged.
     */
    protected fun fillCardGrid(items: List<BaseCreditItem>): List<BaseItem> {
        items.forEach { item ->
            if (item is CardGridCreditItem) {
                var clCard: ClBaseBankObj? =
                    if (controller.clMainSys.findCardByRetailId(item.cardId) != null || controller.clMainSys.findCardbyId(
                            item.cardPan
                        ) != null
                    ) {
                        controller.clMainSys.findCardByRetailId(item.cardId)
                            ?: controller.clMainSys.findCardbyId(item.cardPan)
                    } else null

                if (clCard == null) {
                    clCard = controller.clMainSys.findAccountbyId(item.contractnum)
                }
                item.cardEntity = clCard
            }
        }
        return items.filter { !(it is CardGridCreditItem && it.cardEntity == null) }
    }
}
