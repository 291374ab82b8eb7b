/*
 * Converts between the credit workflow's client models and the server's credit response.
 * applyRequest packs a CreditTransferModel into a CreditRequest. applyResponse walks the response
 * widgets in server order and flattens them into one list of display items, with GROUP widgets
 * expanded through applyGroup into applyWidget. Buttons come last, then error, message and claim
 * id are attached. applyDefValues and applyCacheValue later write the response's data rows into
 * existing models, mutating them in place and returning the same instances. fillInput and fillGrid
 * merge row values into the outgoing parameters.
 */
package com.pelvolin.solutionbank.mpz.data.mapper

import com.pelvolin.solutionbank.base.common.RtfReader
import com.pelvolin.solutionbank.base.common.boolFromServer
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.DateUtils
import com.pelvolin.solutionbank.mpz.data.ArrayPairValue
import com.pelvolin.solutionbank.mpz.data.CreditRequest
import com.pelvolin.solutionbank.mpz.data.CreditResponse
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel
import com.pelvolin.solutionbank.mpz.data.ErrorCreditModel
import com.pelvolin.solutionbank.mpz.data.HardCreditResponseModel
import com.pelvolin.solutionbank.mpz.data.MessageCreditModel
import com.pelvolin.solutionbank.mpz.data.PairValue
import com.pelvolin.solutionbank.mpz.data.builder.CreditRequestBuilder
import com.pelvolin.solutionbank.mpz.data.builder.InputCreditItemBuilder
import com.pelvolin.solutionbank.mpz.data.enums.CreditTypeItem
import com.pelvolin.solutionbank.mpz.data.enums.ExtTypeFile
import com.pelvolin.solutionbank.mpz.data.enums.ProcessType
import com.pelvolin.solutionbank.mpz.data.enums.WidgetType
import com.pelvolin.solutionbank.mpz.data.items.BaseCreditItem
import com.pelvolin.solutionbank.mpz.data.items.BaseInputCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DateCreditItem
import com.pelvolin.solutionbank.mpz.data.items.HeaderCreditItem
import com.google.gson.JsonObject
import org.json.JSONObject
import java.util.UUID

object MpzCreditMapper {

    /**
     * Number of underscore-separated parts that marks a link key in insert mode. In such a key,
     * part 2 is the column name and part 4 is the token that groups the other keys of the same new
     * row.
     */
    private const val EDITING_GRID_SPLIT_COUNT = 5

    /**
     * Only the process ids, confirmation data and send list are copied into the request;
     * everything else comes from the builder's defaults.
     */
    fun applyRequest(model: CreditTransferModel): CreditRequest {
        return CreditRequestBuilder.newBuilder()
            .setProcessId(model.processId, model.processInstance)
            .setConfirmationData(model.confirmationData)
            .setParams(model.listSendData)
            .build()
    }

    /**
     * A null dto still yields a model, with caption "", no error or message, and only the items
     * applyButtons returns for a null workflow.
     */
    fun applyResponse(
        dto: CreditResponse?,
        cacheId: String,
        externalShopId: String? = null

    ):HardCreditResponseModel{
        val list = arrayListOf<BaseCreditItem>()
        // Items are appended in widget order, so the screen follows the server's layout.
        dto?.mpzResponse?.returnResponse?.view?.widgets?.listWidgets?.forEach { widget ->
            when (widget.widgetType) {
                WidgetType.GROUP.type -> {
                    applyGroup(widget, list, dto)
                }
                else -> {
                    applyWidget(widget, dto, list)
                }
            }
        }
        // Buttons are added after every widget, so they always end the list.
        list.addAll(CreditItemMapper.applyButtons(dto?.mpzResponse?.returnResponse?.workflow))

        val errorModel = dto?.mpzResponse?.returnResponse?.result?.error?.extInfo?.let {
            ErrorCreditModel(it)
        }
        val messageModel = dto?.mpzResponse?.returnResponse?.result?.message?.let {
            // A missing result type becomes an empty string rather than null.
            MessageCreditModel(dto.mpzResponse?.returnResponse?.result?.type ?: "", it)
        }
        // The claim id is looked up only at the end of the process and only when externalShopId is
        // non-null; its value is never read here.
        val claimId = if (messageModel?.type == ProcessType.END_OF_PROCESS.type && externalShopId != null) {
            getClaimId(dto)
        } else null

        return HardCreditResponseModel(
            cacheId,
            dto?.mpzResponse?.returnResponse?.view?.caption ?: "",
            list,
            errorModel,
            messageModel,
            claimId
        )
    }

    /**
     * Appends the items for one widget to items in place. Types with no branch add nothing,
     * including a GROUP nested inside a group.
     */
    private fun applyWidget(widget: CreditResponse.Widget, dto: CreditResponse?, items: ArrayList<BaseCreditItem>) {
        when (widget.widgetType) {
            WidgetType.INPUT.type -> {
                items.addAll(
                    InputCreditItemBuilder.newBuilder()
                        .setParams(
                            widget,
                            getFilterObjects(dto, widget.input?.objectStr),
                            dto?.mpzResponse?.returnResponse?.data
                        ).build()
                )
            }
            WidgetType.STRUCT_PHONE.type -> {
                items.add(
                    CreditItemMapper.applyStructurePhone(
                        widget,
                        dto?.mpzResponse?.returnResponse?.data
                    )
                )
            }
            // The caption is shown through a synthetic static-text widget that carries only
            // readOnly and the caption. Each inner input is then wrapped in its own widget and
            // resolves its own data object by objectStr.
            WidgetType.STRUCT_INPUT.type -> {
                items.add(
                    CreditItemMapper.applyStaticText(
                        CreditResponse.Widget(
                            readOnly = widget.readOnly,
                            staticText = CreditResponse.StaticText(widget.caption)
                        )
                    )
                )
                widget.structInput?.inputs?.inputList?.forEach { input ->
                    items.addAll(
                        InputCreditItemBuilder.newBuilder()
                            .setParams(
                                CreditResponse.Widget(input = input),
                                getFilterObjects(
                                    dto, input.objectStr
                                ),
                                dto?.mpzResponse?.returnResponse?.data
                            ).build()
                    )
                }
            }
            WidgetType.AMOUNT_INPUT.type -> {
                items.add(
                    CreditItemMapper.applyAmountInput(widget, dto?.mpzResponse?.returnResponse?.data)
                )
            }
            // Unlike GRID, the header is skipped only for a null caption, so an empty caption
            // still adds a header.
            WidgetType.STATIC_TEXT.type -> {
                widget.caption?.let {
                    items.add(HeaderCreditItem(CreditTypeItem.HEADER.viewType, "", it, false))
                }
                items.add(CreditItemMapper.applyStaticText(widget))
            }
            // GRID and CARD_GRID are mapped identically; only a non-empty caption adds a header.
            WidgetType.GRID.type -> {
                if (!widget.caption.isNullOrEmpty()) {
                    widget.caption?.let {
                        items.add(HeaderCreditItem(CreditTypeItem.HEADER.viewType, "", it, false))
                    }
                }
                items.addAll(
                    CreditItemMapper.applyGrid(
                        widget,
                        getFilterObjects(dto, widget.grid?.objectStr),
                        dto?.mpzResponse?.returnResponse?.data
                    )
                )
            }
            WidgetType.CARD_GRID.type -> {
                if (!widget.caption.isNullOrEmpty()) {
                    widget.caption?.let {
                        items.add(HeaderCreditItem(CreditTypeItem.HEADER.viewType, "", it, false))
                    }
                }
                items.addAll(
                    CreditItemMapper.applyGrid(
                        widget,
                        getFilterObjects(dto, widget.grid?.objectStr),
                        dto?.mpzResponse?.returnResponse?.data
                    )
                )
            }
            // The filename and the file data can live in different data objects. Each field is
            // resolved by name in its object's declaration.
            WidgetType.FILE.type, WidgetType.FILE_DOWNLOAD.type -> {
                val objectFileName = getFilterObjects(dto, widget.file?.filename?.objectStr)
                val objectFileData = getFilterObjects(dto, widget.file?.fileData?.objectStr)

                val filenameField = objectFileName?.declaration?.fields?.listField?.find {
                    it.name == widget.file?.filename?.field
                }
                val fileDataField = objectFileData?.declaration?.fields?.listField?.find {
                    it.name == widget.file?.fileData?.field
                }
                var headerCaption = ""
                // Only rows of the filename object are walked, and the data value is read from the
                // same row. Each row overwrites headerCaption, so the last row wins.
                objectFileName?.rowSet?.listRow?.forEach {
                    val value = it[filenameField?.name]
                    val data = it[fileDataField?.name]
                    // The elvis binds tighter than ==, so a missing extension compares as "". For
                    // TXT files the data column holds RTF that RtfReader turns into the caption;
                    // for other files the file name is shown underlined. A value of "{}" counts as
                    // empty.
                    if (widget.file?.fileExt ?: "" == ExtTypeFile.TXT.extType) {
                        val text = if (data != null && data.isJsonPrimitive && data.asString != "{}") {
                            data.asString
                        } else ""
                        headerCaption = RtfReader.readeRtf(text)
                    } else {
                        headerCaption = if (value != null && value.isJsonPrimitive && value.asString != "{}") {
                            "<u>${value.asString}</u>"
                        } else ""
                    }
                }

                // If no row produced a caption, the widget caption is used directly and no
                // separate header is added. Otherwise the widget caption becomes a header above
                // the file item.
                if (headerCaption.isEmpty()) {
                    headerCaption = widget.caption ?: ""
                } else {
                    widget.caption?.let {
                        items.add(HeaderCreditItem(CreditTypeItem.HEADER.viewType, "", it, false))
                    }
                }

                // A missing readOnly flag makes the file editable.
                items.addAll(
                    CreditItemMapper.applyFile(
                        filenameField,
                        fileDataField,
                        objectFileName,
                        objectFileData,
                        !(widget.readOnly?.boolFromServer ?: false),
                        widget.file?.filename?.objectStr ?: "",
                        widget.file?.fileExt ?: "",
                        headerCaption
                    )
                )

            }
        }
    }

    /**
     * The group header gets a random UUID as its id, while the other headers use "". The children
     * are flattened into the same list.
     */
    private fun applyGroup(widget: CreditResponse.Widget, fields: ArrayList<BaseCreditItem>, dto: CreditResponse?) {
        if (!widget.caption.isNullOrEmpty()) {
            fields.add(
                HeaderCreditItem(
                    CreditTypeItem.HEADER.viewType,
                    UUID.randomUUID().toString(),
                    widget.caption ?: "",
                    false
                )
            )
        }
        widget.group?.listWidgets?.forEach { groupWidget ->
            applyWidget(groupWidget, dto, fields)
        }
    }

    /**
     * For each input item, finds the data object whose name equals the item's parentId and reads
     * the column named by the item's id. When several rows hold a usable value, the last one wins.
     * Items are mutated in place.
     */
    fun applyDefValues(dto: CreditResponse?, model: HardCreditResponseModel): HardCreditResponseModel{
        val secondList = model.items.filterIsInstance<BaseInputCreditItem>()
        secondList.forEach { item ->
            val filteredObject = dto?.mpzResponse?.returnResponse?.data?.listObjects?.find { obj ->
                obj.name == item.parentId
            }
            filteredObject?.rowSet?.listRow?.forEach { row ->
                val element = row.get(item.id)
                if (element != null && element.isJsonPrimitive  && element.asString != "{}") {
                    // The date is parsed with the full-date pattern and re-formatted in the item's
                    // own pattern, or the full-date pattern if that is empty. An unparseable date
                    // leaves the value unchanged.
                    if (item is DateCreditItem) {
                        DateUtils.getDate(element.asString, DateUtils.PATTERN_FULL_DATE)?.let {
                            item.value = item.dateFormat.let { pattern ->
                                DateUtils.parseDate(
                                    it,
                                    if (pattern.isNullOrEmpty()) DateUtils.PATTERN_FULL_DATE else pattern
                                )
                            }
                        }
                    } else item.value = element.asString
                }
            }
        }
        return  model
    }

    /**
     * processId and processInstance are always overwritten, and become null when the response has
     * no session.
     */
    fun applyCacheValue(
        model: CreditTransferModel,
        dto: CreditResponse?,
    ): CreditTransferModel {
        model.processId = dto?.mpzResponse?.returnResponse?.session?.processId
        model.processInstance = dto?.mpzResponse?.returnResponse?.session?.processInstance
        model.listSendData?.forEach { credit ->
            val obj = dto?.mpzResponse?.returnResponse?.data?.listObjects?.find { obj ->
                obj.name == credit.name
            }
            // INPUT params take every key of every row of the matching object, but fillInput never
            // replaces a key that is already present.
            credit.listParams?.filter { it.type == WidgetType.INPUT.type }?.forEach {
                obj?.rowSet?.listRow?.forEach { row ->
                    fillInput(row, it)
                }
            }
            if (obj != null) {
                // The callback replaces this credit's whole listParams, INPUT entries included,
                // with the rebuilt grid rows. With several GRID entries, the last one's result
                // remains; the forEach runs over a filtered copy, so the replacement does not
                // disturb it.
                credit.listParams?.filter { it.type == WidgetType.GRID.type }?.forEach {
                    fillGrid(obj.rowSet?.listRow, it){
                        credit.listParams = it
                    }
                }
            }
        }
        return model
    }

    /**
     * Keys already in the list keep their values; only missing keys are added. Each value is read
     * by re-parsing the row into an org.json JSONObject.
     */
    private fun fillInput(json: JsonObject, arrayParams: ArrayPairValue){
        json.keySet().forEach { jsonParam ->
            arrayParams.listPairValue.find { it.first == jsonParam }
                ?: arrayParams.listPairValue.add(
                    PairValue(jsonParam, JSONObject(json.toString()).getString(jsonParam))
                )
        }
    }

    /**
     * First turns each response row into an ArrayPairValue of all its columns, skipping rows with
     * no keys. Then it either appends new rows (insert mode) or patches the existing ones. The
     * result goes to the callback, not back into arrayParams.
     */
    private fun fillGrid(listRow: List<JsonObject>?, arrayParams: ArrayPairValue, listParams:(List<ArrayPairValue>) -> Unit){
        val listArrayParams = arrayListOf<ArrayPairValue>()
        listRow?.forEach { row ->
            val listPairValue = arrayListOf<PairValue>()
            row.keySet().forEach { param ->
                listPairValue.add(PairValue(param, JSONObject(row.toString()).getString(param)))
            }
            if (listPairValue.isNotEmpty()) {
                val gridValue = ArrayPairValue().apply {
                    this.listPairValue = listPairValue
                }
                listArrayParams.add(gridValue)
            }
        }

        // INSERT params describe new rows; otherwise the edited values are applied to the existing rows
        val insert = arrayParams.listPairValue.any { it.first.contains("INSERT") }

        if (insert) {
            // Example: "A_B_SUM_C_7" splits into five parts, so it is a link key with token "7".
            var linksList = arrayParams.listPairValue.filter { it.first.split("_").size == EDITING_GRID_SPLIT_COUNT }

            val mapLists = ArrayList<ArrayList<PairValue>>()

            // Every key that contains the link's token joins its group, the link key included, so
            // one group forms per link key.
            linksList.forEach { link ->
                val pairValues = arrayParams.listPairValue.filter { it.first.contains(link.first.split("_")[4])
                }
                mapLists.add(ArrayList(pairValues))
            }

            mapLists.forEach { list ->
                val listParams = arrayListOf<PairValue>()
                // A five-part key contributes its part 2 as the column name. Any other key
                // contributes its part 1, so "X_TERM_7" = "12" becomes TERM = "12".
                list.forEach { item ->
                    when (item.first.split("_").size == EDITING_GRID_SPLIT_COUNT) {
                        true -> listParams.add(PairValue(item.first.split("_")[2], item.second))
                        else -> listParams.add(PairValue(item.first.split("_")[1], item.second))
                    }
                }

                if (listParams.isNotEmpty()) {
                    val newArrayPairValue = ArrayPairValue().apply {
                        listPairValue = listParams
                    }
                    listArrayParams.add(newArrayPairValue)
                }
            }

        } else {
            // Each param key is read as values_columns_target. Example: "5:RUB_ID:CUR_SUM" = "200"
            // sets SUM to "200" in a row whose ID is 5 and CUR is RUB. Example: "5_ID_SUM" matches
            // a row whose ID column is 5.
            listArrayParams.forEach { arrayGrid ->
                arrayGrid.listPairValue.forEach { rowGrid ->
                    arrayParams.listPairValue.forEach { row ->
                        val pairList = row.first.split("_")
                        val l1 = pairList[0]
                        val l2 = pairList[1]
                        val l3 = pairList[2]
                        // Composite keys pair the columns in l2 with the values in l1 by position.
                        // A row matches only when all of them agree (lastNum counts the matches).
                        if (l1.contains(":") && l2.contains(":")) {
                            val listGrid = l1.split(":")
                            val list2 = l2.split(":")
                            var lastNum = 0
                            list2.forEach { s ->
                                val isContains = arrayGrid.listPairValue.find { it.first == s }
                                if (isContains?.second == listGrid[list2.indexOf(s)]) lastNum += 1
                            }
                            if (lastNum == list2.size) {
                                arrayGrid.listPairValue.find { it.first == l3 }?.second =
                                    row.second
                            }
                        } else {
                            // Single-column match: the current cell must be column l2 holding
                            // value l1.
                            if (rowGrid.first == l2 && rowGrid.second == l1) {
                                arrayGrid.listPairValue.find { it.first == l3 }?.second =
                                    row.second
                            }
                        }
                    }
                }
            }
        }
        // The rebuilt list holds the existing rows, patched in update mode, followed by any
        // inserted rows.
        listParams.invoke(listArrayParams)
    }

    /**
     * Reads LOANDATAID from each row of the LOAN_DATA object, so the last row wins. Returns null
     * when the object or its rows are absent. A row without that key makes org.json's getString
     * throw.
     */
    private fun getClaimId(dto: CreditResponse?): String? {
        var newId: String? = null
        dto?.mpzResponse?.returnResponse?.data?.listObjects
            ?.find { it.name == "LOAN_DATA" }
            ?.rowSet
            ?.listRow
            ?.forEach {
            newId = JSONObject(it.toString()).getString("LOANDATAID")
        }
        return newId
    }

    /**
     * Returns the first data object whose name equals name; a null name matches only objects whose
     * name is null.
     */
    private fun getFilterObjects(dto: CreditResponse?, name: String?): CreditResponse.Object? =
        dto?.mpzResponse?.returnResponse?.data?.listObjects?.find { it.name == name }
}
