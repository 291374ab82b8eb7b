/*
 * Turns the parts of a credit-form server response into UI list items: field declarations,
 * widgets, workflow flows and row sets each become a BaseCreditItem. Each apply method reads a
 * type marker (metaType, widget type or flow type) to choose the item class, and falls back to a
 * plain string item when the marker is unknown or the field is null. Current values come from row
 * sets through getValue and getVisibleValue, while dictionary choices are built by
 * getListPairValue from the object named in a field's foreign-key reference. Grids and files
 * produce one item per row, and applyNewFieldsForAdd later clones editing-grid rows into blank
 * ones. The object holds no state; the only input it changes is the defaultValue that
 * applyDateTime rewrites on the passed field.
 */
package com.pelvolin.solutionbank.mpz.data.mapper

import com.pelvolin.solutionbank.base.common.boolFromServer
import com.pelvolin.solutionbank.base.common.intFromServer
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.DateUtils
import com.pelvolin.solutionbank.mpz.data.CreditResponse
import com.pelvolin.solutionbank.mpz.data.PairValue
import com.pelvolin.solutionbank.mpz.data.builder.InputCreditItemBuilder
import com.pelvolin.solutionbank.mpz.data.enums.ButtonType
import com.pelvolin.solutionbank.mpz.data.enums.CreditTypeItem
import com.pelvolin.solutionbank.mpz.data.enums.DataType
import com.pelvolin.solutionbank.mpz.data.enums.EncodeType
import com.pelvolin.solutionbank.mpz.data.enums.MetaType
import com.pelvolin.solutionbank.mpz.data.enums.WidgetType
import com.pelvolin.solutionbank.mpz.data.items.AmountCreditItem
import com.pelvolin.solutionbank.mpz.data.items.BaseCreditItem
import com.pelvolin.solutionbank.mpz.data.items.BooleanCreditItem
import com.pelvolin.solutionbank.mpz.data.items.ButtonCreditItem
import com.pelvolin.solutionbank.mpz.data.items.CardGridCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DateCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DictionaryNumberCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DictionaryStringCreditItem
import com.pelvolin.solutionbank.mpz.data.items.EditingGridCreditItem
import com.pelvolin.solutionbank.mpz.data.items.EmailCreditItem
import com.pelvolin.solutionbank.mpz.data.items.FileCreditItem
import com.pelvolin.solutionbank.mpz.data.items.GridCreditItem
import com.pelvolin.solutionbank.mpz.data.items.NumberCreditItem
import com.pelvolin.solutionbank.mpz.data.items.PayPassCreditItem
import com.pelvolin.solutionbank.mpz.data.items.PhoneCreditItem
import com.pelvolin.solutionbank.mpz.data.items.StaticTextCreditItem
import com.pelvolin.solutionbank.mpz.data.items.StringCreditItem
import com.pelvolin.solutionbank.mpz.data.items.StructurePhoneCreditItem
import com.pelvolin.solutionbank.utils.DateFormats
import org.json.JSONObject
import java.util.UUID

object CreditItemMapper {

    /**
     * Placed in front of the main column's line in a read grid's title text, so the marker stays
     * inside the text that is passed on in titleText.
     */
    const val TAG_MAIN_COLUMN = "_main"

    /**
     * Builds one blank copy of every EditingGridCreditItem in the input, keeping their order, so a
     * new row can be added. Each copy has a fresh id and empty values but keeps its field
     * settings. Items of any other type are not copied, so the result holds editing grids only.
     */
    fun applyNewFieldsForAdd(items: List<BaseCreditItem>): List<BaseCreditItem> {
        val newItems = mutableListOf<BaseCreditItem>()
        items.forEach {
            // The smart cast lets the grid's id, fields and canDelete be read below; any other
            // item falls through and is left out of newItems.
            if (it is EditingGridCreditItem){
                // The id is read by position after splitting on "_", so it needs at least four
                // parts, or get(3) throws. A key, key-field name or editing-field name that itself
                // contains "_" shifts the parts that get kept.
                val listId = it.id.split("_")
                // The first part goes through intFromServer with 1 as the fallback when that gives
                // null; parts two to four are kept, and a new random UUID takes the place of any
                // later part. Example: "5_ID_ROWS_UPDATE_<uuid>" becomes "5_ID_ROWS_UPDATE_<new
                // uuid>", assuming intFromServer reads "5" as 5.
                val newId = "${(listId.get(0)).intFromServer ?: 1}_${listId.get(1)}_${listId.get(2)}_${listId.get(3)}_${UUID.randomUUID()}"
                val list = mutableListOf<BaseCreditItem>()
                // Each known input type is rebuilt with value set to "" and parentId set to newId,
                // so the copied fields point at the new grid row, not the source row. Field ids
                // are kept, which lets the same column ids appear under several rows.
                it.fields.forEach { item ->
                    when(item){
                        is DictionaryStringCreditItem -> {
                            // The dictionary list is reused as is, so the new row offers the same
                            // choices, while both the stored value and the shown text start empty.
                            list.add(
                                DictionaryStringCreditItem(
                                    viewType = item.viewType,
                                    id = item.id,
                                    titleText = item.titleText,
                                    editable = item.editable,
                                    parentId = newId,
                                    value = "",
                                    mandatory = item.mandatory,
                                    dataLength = item.dataLength,
                                    visibleValue = "",
                                    listDictionary = item.listDictionary
                                )
                            )
                        }
                        is DictionaryNumberCreditItem -> {
                            list.add(
                                DictionaryNumberCreditItem(
                                    viewType = item.viewType,
                                    id = item.id,
                                    titleText = item.titleText,
                                    editable = item.editable,
                                    parentId = newId,
                                    value = "",
                                    mandatory = item.mandatory,
                                    precision = item.precision,
                                    scale = item.scale,
                                    visibleValue = "",
                                    listDictionary = item.listDictionary
                                )
                            )
                        }
                        is AmountCreditItem -> {
                            // The amount's defaults, limits and precision settings carry over, but
                            // value starts as ""; the default values stay in defValueAmount and
                            // defValueCurrency.
                            list.add(
                                AmountCreditItem(
                                    viewType = item.viewType,
                                    id = item.id,
                                    titleText = item.titleText,
                                    editable = item.editable,
                                    parentId = newId,
                                    value = "",
                                    mandatory = item.mandatory,
                                    isFixedCurrency = item.isFixedCurrency,
                                    maxValue = item.maxValue,
                                    minValue = item.minValue,
                                    precisionAmount = item.precisionAmount,
                                    scaleAmount = item.scaleAmount,
                                    precisionCurrency= item.precisionCurrency,
                                    scaleCurrency = item.scaleCurrency,
                                    defValueAmount = item.defValueAmount,
                                    defValueCurrency = item.defValueCurrency
                                )
                            )
                        }
                        is BooleanCreditItem -> {
                            list.add(
                                BooleanCreditItem(
                                    viewType = item.viewType,
                                    id = item.id,
                                    titleText = item.titleText,
                                    editable = item.editable,
                                    parentId = newId,
                                    value = "",
                                    mandatory = item.mandatory
                                )
                            )
                        }
                        is DateCreditItem -> {
                            list.add(
                                DateCreditItem(
                                    viewType = item.viewType,
                                    id = item.id,
                                    titleText = item.titleText,
                                    editable = item.editable,
                                    parentId = newId,
                                    value = "",
                                    mandatory = item.mandatory,
                                    isTime = item.isTime,
                                    dateFormat = item.dateFormat,
                                    max = item.max,
                                    min = item.min
                                )
                            )
                        }
                        is EmailCreditItem -> {
                            list.add(
                                EmailCreditItem(
                                    viewType = item.viewType,
                                    id = item.id,
                                    titleText = item.titleText,
                                    editable = item.editable,
                                    parentId = newId,
                                    value = "",
                                    mandatory = item.mandatory
                                )
                            )
                        }
                        is NumberCreditItem -> {
                            list.add(
                                NumberCreditItem(
                                    viewType = item.viewType,
                                    id = item.id,
                                    titleText = item.titleText,
                                    editable = item.editable,
                                    parentId = newId,
                                    value = "",
                                    mandatory = item.mandatory,
                                    precision = item.precision,
                                    scale = item.scale
                                )
                            )
                        }
                        is PhoneCreditItem -> {
                            list.add(
                                PhoneCreditItem(
                                    viewType = item.viewType,
                                    id = item.id,
                                    titleText = item.titleText,
                                    editable = item.editable,
                                    parentId = newId,
                                    value = "",
                                    mandatory = item.mandatory
                                )
                            )
                        }
                        is StringCreditItem -> {
                            list.add(
                                StringCreditItem(
                                    viewType = item.viewType,
                                    id = item.id,
                                    titleText = item.titleText,
                                    editable = item.editable,
                                    parentId = newId,
                                    value = "",
                                    mandatory = item.mandatory,
                                    dataLength = item.dataLength
                                )
                            )
                        }
                        is StructurePhoneCreditItem -> {
                            list.add(
                                StructurePhoneCreditItem(
                                    viewType = item.viewType,
                                    id = item.id,
                                    titleText = item.titleText,
                                    editable = item.editable,
                                    parentId = newId,
                                    value = "",
                                    mandatory = item.mandatory,
                                    valueRegion = item.valueRegion,
                                    valueZone = item.valueRegion
                                )
                            )
                        }
                        else -> {
                            // Other item types, such as static text, are added as the same
                            // instance, not as copies, so their parentId still names the source
                            // row.
                            list.add(item)
                        }
                    }
                }
                // add edit grid
                newItems.add(
                    EditingGridCreditItem(
                        viewType = it.viewType,
                        id = newId,
                        titleText = it.titleText,
                        editable = it.editable,
                        parentId = it.parentId,
                        fields = list,
                        canDelete = it.canDelete
                    )
                )
            }
        }

        // Empty when the input holds no editing grid.
        return newItems
    }

    /**
     * Builds the item for a numeric field. NUMBER and INTEGER become a dictionary item when the
     * field has a foreign-key reference and a plain number item when it does not. AMOUNT becomes
     * an amount item, and every other metaType, or a null field, becomes a string item. listObject
     * is only used for the dictionary lookup, and rowSet only for its current value.
     */
    fun applyNumber(
        field: CreditResponse.Field?,
        title: String,
        editable: Boolean,
        parentId: String,
        listObject: List<CreditResponse.Object>?,
        rowSet: CreditResponse.RowSet?
    ): BaseCreditItem {
        return when {
            // When field is null the safe calls make both checks false, so control reaches the
            // string fallback with an empty id.
            field?.metaType == MetaType.NUMBER.metaType || field?.metaType == MetaType.INTEGER.metaType -> {
                // A non-null reference decides the item type: the referenced object's rows become
                // the dictionary choices.
                if (field.validate?.foreignKey?.reference != null){
                    val listPair =  getListPairValue(field, listObject)
                    // Here value is the field's cell read from rowSet, not its defaultValue, and
                    // visibleValue is the matching dictionary caption. mandatory is the negated
                    // nullable flag, so a field without nullable gets the fallback true and is not
                    // mandatory.
                    DictionaryNumberCreditItem(
                        viewType = CreditTypeItem.DICTIONARY_NUMBER.viewType,
                        id = field.name ?: "",
                        titleText = title,
                        editable = editable,
                        parentId = parentId,
                        value = getValue(field.name, rowSet),
                        mandatory = !(field.nullable?.let { it.boolFromServer } ?: true),
                        precision = field.precision?.run { this.intFromServer },
                        scale = field.scale?.run { this.intFromServer },
                        visibleValue = getVisibleValue(field.name, rowSet, listPair),
                        listDictionary = listPair
                            )
                } else {
                    // A plain number takes its starting value from defaultValue and its limits
                    // from validate, each passed through intFromServer; missing limits stay null.
                    NumberCreditItem(
                        viewType = CreditTypeItem.NUMBER.viewType,
                        id = field.name ?: "",
                        titleText = title,
                        editable = editable,
                        parentId = parentId,
                        value = field.defaultValue ?: "",
                        mandatory = !(field.nullable?.let { it.boolFromServer } ?: true),
                        precision = field.precision?.run { this.intFromServer },
                        scale = field.scale?.run { this.intFromServer },
                        minValue = field.validate?.minValue?.run { this.intFromServer },
                        maxValue = field.validate?.maxValue?.run { this.intFromServer }
                    )
                }
            }
            // Amount fields from a plain field declaration always get a fixed currency with no
            // currency precision or scale, because no currency field is known here;
            // applyAmountInput is used when a widget names both parts.
            field?.metaType == MetaType.AMOUNT.metaType -> {
                AmountCreditItem(
                    viewType = CreditTypeItem.AMOUNT.viewType,
                    id = field.name ?: "",
                    titleText = title,
                    editable = editable,
                    parentId = parentId,
                    value = field.defaultValue ?: "",
                    mandatory = !(field.nullable?.let { it.boolFromServer } ?: true),
                    isFixedCurrency = true,
                    maxValue = field.validate?.maxValue?.run { this.intFromServer },
                    minValue = field.validate?.minValue?.run { this.intFromServer },
                    precisionAmount = field.precision?.run { this.intFromServer },
                    scaleAmount = field.scale?.run { this.intFromServer },
                    precisionCurrency = null,
                    scaleCurrency = null,
                    defValueAmount = "",
                    defValueCurrency = ""
                )
            }
            else -> {
                // The fallback keeps the field's name, default and length, so an unknown metaType
                // still shows as editable text and is not dropped.
                StringCreditItem(
                    viewType = CreditTypeItem.STRING.viewType,
                    id = field?.name ?: "",
                    titleText = title,
                    editable = editable,
                    parentId = parentId,
                    value = field?.defaultValue ?: "",
                    mandatory = !(field?.nullable?.let { it.boolFromServer } ?: true),
                    dataLength = field?.dataLength?.run { this.intFromServer }
                )
            }
        }
    }

    /**
     * Builds the item for a text-like field by metaType: STRING (dictionary or plain),
     * LATIN_STRING, PHONE, PHONE_NUM_PART and EMAIL, with a plain string item for anything else.
     * The latin and phone-part cases reuse StringCreditItem and differ from it only in their view
     * type.
     */
    fun applyString(
        field: CreditResponse.Field?,
        title: String,
        editable: Boolean,
        parentId: String,
        listObject: List<CreditResponse.Object>?,
        rowSet: CreditResponse.RowSet?
    ): BaseCreditItem {
        return when {
            field?.metaType == MetaType.STRING.metaType -> {
                // Same rule as applyNumber: a foreign-key reference turns the field into a
                // dictionary whose value is read from rowSet.
                if (field.validate?.foreignKey?.reference != null){
                    val listPair =  getListPairValue(field, listObject)
                    DictionaryStringCreditItem(
                        viewType = CreditTypeItem.DICTIONARY_STRING.viewType,
                        id = field.name ?: "",
                        titleText = title,
                        editable = editable,
                        parentId = parentId,
                        value = getValue(field.name, rowSet),
                        mandatory = !(field.nullable?.let { it.boolFromServer } ?: true),
                        dataLength = field.dataLength?.run { this.intFromServer },
                        visibleValue = getVisibleValue(field.name, rowSet, listPair),
                        listDictionary = listPair
                    )
                } else {
                    StringCreditItem(
                        viewType = CreditTypeItem.STRING.viewType,
                        id = field.name ?: "",
                        titleText = title,
                        editable = editable,
                        parentId = parentId,
                        value = field.defaultValue ?: "",
                        mandatory = !(field.nullable?.let { it.boolFromServer } ?: true),
                        dataLength = field.dataLength?.run { this.intFromServer }
                    )
                }
            }
            // Only the view type differs from a plain string, so any latin-only input rule has to
            // rest on that view type.
            field?.metaType == MetaType.LATIN_STRING.metaType -> {
                StringCreditItem(
                    viewType = CreditTypeItem.STRING_LATIN.viewType,
                    id = field.name ?: "",
                    titleText = title,
                    editable = editable,
                    parentId = parentId,
                    value = field.defaultValue ?: "",
                    mandatory = !(field.nullable?.let { it.boolFromServer } ?: true),
                    dataLength = field.dataLength?.run { this.intFromServer }
                )
            }
            // This local holds the nullable flag (true when it is missing), and the item below
            // gets its negation, matching the mandatory rule of the other branches.
            field?.metaType == MetaType.PHONE.metaType -> {
                val mandatory = field.nullable?.let { it.boolFromServer } ?: true
                PhoneCreditItem(
                    viewType = CreditTypeItem.PHONE.viewType,
                    id = field.name ?: "",
                    titleText = title,
                    editable = editable,
                    parentId = parentId,
                    value = field.defaultValue ?: "",
                    mandatory = !mandatory
                )
            }
            // A phone number part shown on its own is a string item with its own view type and the
            // field's dataLength.
            field?.metaType == MetaType.PHONE_NUM_PART.metaType -> {
                StringCreditItem(
                    viewType = CreditTypeItem.PHONE_NUM_PART.viewType,
                    id = field.name ?: "",
                    titleText = title,
                    editable = editable,
                    parentId = parentId,
                    value = field.defaultValue ?: "",
                    mandatory = !(field.nullable?.let { it.boolFromServer } ?: true),
                    dataLength = field.dataLength?.run { this.intFromServer }
                )
            }
            // Same nullable handling as the phone branch: a field without nullable is not
            // mandatory.
            field?.metaType == MetaType.EMAIL.metaType -> {
                val mandatory = field.nullable?.let { it.boolFromServer } ?: true
                EmailCreditItem(
                    viewType = CreditTypeItem.EMAIL.viewType,
                    id = field.name ?: "",
                    titleText = title,
                    editable = editable,
                    parentId = parentId,
                    value = field.defaultValue ?: "",
                    mandatory = !mandatory
                )
            }
            else -> {
                StringCreditItem(
                    viewType = CreditTypeItem.STRING.viewType,
                    id = field?.name ?: "",
                    titleText = title,
                    editable = editable,
                    parentId = parentId,
                    value = field?.defaultValue ?: "",
                    mandatory = !(field?.nullable?.let { it.boolFromServer } ?: true),
                    dataLength = field?.dataLength?.run { this.intFromServer }
                )
            }
        }
    }

    /**
     * Builds a date item for DATE and DATETIME fields and a string item otherwise. When both a
     * default value and a dateFormat are present, it first rewrites field.defaultValue in place
     * into that format. Callers therefore see the changed default on the field object after the
     * call, and calling it again reformats the value that was already rewritten.
     */
    fun applyDateTime(field: CreditResponse.Field?, title: String, editable: Boolean, parentId: String): BaseCreditItem {
        // The reformat step is skipped for a null or empty default, so no parse is tried on empty
        // text.
        if (field?.defaultValue.isNullOrEmpty().not()){
            val pattern = field?.dateFormat
            // Without a custom dateFormat the default is passed on as received.
            if (!pattern.isNullOrEmpty()){
                // custom format
                val formats  = DateFormats.values()
                // Each DateFormats entry that parses the current value rewrites it, and later
                // entries then try the rewritten text. The final value therefore depends on the
                // enum order and on which formats also accept the target pattern. A value that no
                // format accepts is left unchanged.
                for (format in formats) {
                    val oldValue = DateUtils.getDate(field?.defaultValue ?: "", format.format)
                    if (oldValue != null){
                        // dateFormat is known to be non-empty here, so the PATTERN_FULL_DATE
                        // fallback is only reached through the nullable type.
                        field?.defaultValue = DateUtils.parseDate(
                            date = oldValue,
                            pattern = field?.dateFormat ?: DateUtils.PATTERN_FULL_DATE
                        )
                    }
                }
            }
        }
        return when {
            // isTime is read from the nullable flag, defaulting to false; min and max are passed
            // on as raw strings, with "" meaning no limit.
            field?.metaType == MetaType.DATE.metaType -> {
                DateCreditItem(
                    viewType = CreditTypeItem.DATE.viewType,
                    id = field.name ?: "",
                    titleText = title,
                    editable = editable,
                    parentId = parentId,
                    value = field.defaultValue ?: "",
                    mandatory = !(field.nullable?.let { it.boolFromServer } ?: true),
                    isTime = field.nullable?.let { it.boolFromServer } ?: false,
                    dateFormat = field.dateFormat,
                    max = field.validate?.maxValue ?: "",
                    min = field.validate?.minValue ?: ""
                )
            }
            // DATETIME builds the same DateCreditItem with the same DATE view type as DATE, so the
            // two metaTypes differ only in the value that dateFormat gives them.
            field?.metaType == MetaType.DATETIME.metaType -> {
                DateCreditItem(
                    viewType = CreditTypeItem.DATE.viewType,
                    id = field.name ?: "",
                    titleText = title,
                    editable = editable,
                    parentId = parentId,
                    value = field.defaultValue ?: "",
                    mandatory = !(field.nullable?.let { it.boolFromServer } ?: true),
                    isTime = field.nullable?.let { it.boolFromServer } ?: false,
                    dateFormat = field.dateFormat ,
                    max = field.validate?.maxValue ?: "",
                    min = field.validate?.minValue ?: ""
                )
            }
            else -> {
                // Fields of any other metaType fall back to an editable text item with the
                // possibly reformatted default.
                StringCreditItem(
                    viewType = CreditTypeItem.STRING.viewType,
                    id = field?.name ?: "",
                    titleText = title,
                    editable = editable,
                    parentId = parentId,
                    value = field?.defaultValue ?: "",
                    mandatory = !(field?.nullable?.let { it.boolFromServer } ?: true),
                    dataLength = field?.dataLength?.run { this.intFromServer }
                )
            }
        }
    }

    /**
     * Builds a boolean item for BOOLEAN fields, with the default passed on as its raw string, and
     * a string item for anything else, including a null field.
     */
    fun applyBoolean(field: CreditResponse.Field?, title: String, editable: Boolean, parentId: String): BaseCreditItem {
        return when {
            field?.metaType == MetaType.BOOLEAN.metaType -> {
                BooleanCreditItem(
                    viewType = CreditTypeItem.BOOLEAN.viewType,
                    id = field.name ?: "",
                    titleText = title,
                    editable = editable,
                    parentId = parentId,
                    value = field.defaultValue ?: "",
                    mandatory = !(field.nullable?.let { it.boolFromServer } ?: true)
                )
            }
            else -> {
                StringCreditItem(
                    viewType = CreditTypeItem.STRING.viewType,
                    id = field?.name ?: "",
                    titleText = title,
                    editable = editable,
                    parentId = parentId,
                    value = field?.defaultValue ?: "",
                    mandatory = !(field?.nullable?.let { it.boolFromServer } ?: true),
                    dataLength = field?.dataLength?.run { this.intFromServer }
                )
            }
        }
    }

    /**
     * Puts a structured phone together from three parts (region, zone and number) that the widget
     * names as object/field pairs. Each part's declaration is looked up in the data's objects, and
     * the number part supplies the caption, value, parent and mandatory flag.
     */
    fun applyStructurePhone(widget: CreditResponse.Widget?, fields: CreditResponse.Data?): StructurePhoneCreditItem{
        val regionObject = widget?.structPhone?.regionPart?.objectStr
        val regionField = widget?.structPhone?.regionPart?.field
        val zoneObject = widget?.structPhone?.zonePart?.objectStr
        val zoneField = widget?.structPhone?.zonePart?.field
        val numObject = widget?.structPhone?.numPart?.objectStr
        val numField = widget?.structPhone?.numPart?.field

        // The first object whose name matches wins; a missing object leaves that part's model
        // null, and its values become "".
        val regionFieldsObject = fields?.listObjects?.firstOrNull { it.name == regionObject }
        val zoneFieldsObject = fields?.listObjects?.firstOrNull { it.name == zoneObject }
        val numFieldsObject = fields?.listObjects?.firstOrNull { it.name == numObject }

        // Fields are matched by name inside the object's declaration, not in its row set, so only
        // declared defaults are used as values.
        val regionModel = regionFieldsObject?.declaration?.fields?.listField?.firstOrNull { it?.name == regionField }
        val zoneModel = zoneFieldsObject?.declaration?.fields?.listField?.firstOrNull { it?.name == zoneField }
        val numModel = numFieldsObject?.declaration?.fields?.listField?.firstOrNull { it?.name == numField }

        // The id joins the three field names with "_". Example: region "R", zone "Z", number "N"
        // give "R_Z_N", and a missing zone model gives "R_null_N", since a Kotlin template prints
        // null as "null". Here a missing nullable flag falls back to false, which makes the item
        // mandatory, unlike the field mappers above.
        return StructurePhoneCreditItem(
            viewType = CreditTypeItem.STRUCTURE_PHONE.viewType,
            id = "${regionModel?.name}_${zoneModel?.name}_${numModel?.name}",
            titleText= numModel?.caption ?: "",
            editable = !(widget?.readOnly?.let { it.boolFromServer } ?: false),
            parentId = numObject ?: "",
            value = numModel?.defaultValue ?: "",
            mandatory = !(numModel?.nullable?.let { it.boolFromServer } ?: false),
            valueRegion = regionModel?.defaultValue ?: "",
            valueZone = zoneModel?.defaultValue ?: ""
        )
    }

    /**
     * Builds an amount item from a widget that names an amount field and a currency field. Limits
     * and amount precision come from the amount declaration, currency precision and default from
     * the currency declaration, and the current value from the amount object's row set.
     */
    fun applyAmountInput(widget: CreditResponse.Widget?, fields: CreditResponse.Data?): AmountCreditItem{
        val amountObject = widget?.amountInput?.amount?.objectStr
        val amountField = widget?.amountInput?.amount?.field
        val currencyObject = widget?.amountInput?.currency?.objectStr
        val currencyField = widget?.amountInput?.currency?.field

        val amountFieldsObject = fields?.listObjects?.firstOrNull { it.name == amountObject }
        val currencyFieldsObject = fields?.listObjects?.firstOrNull { it.name == currencyObject }

        val amountModel = amountFieldsObject?.declaration?.fields?.listField?.firstOrNull { it?.name == amountField }
        val currencyModel = currencyFieldsObject?.declaration?.fields?.listField?.firstOrNull { it?.name == currencyField }

        // getValue returns the amount cell of the last row, or "" when there are no rows or the
        // cell is "{}".
        var value = getValue(amountField, amountFieldsObject?.rowSet)

        // The id joins the two field names, for example "SUM_CUR" for amount "SUM" and currency
        // "CUR". The row value has priority, and the declared default is only used when the row
        // value is empty. A missing readOnly flag falls back to true, which gives editable false.
        return  AmountCreditItem(
            viewType = CreditTypeItem.AMOUNT.viewType,
            id = "${amountField}_${currencyField}",
            titleText= widget?.caption ?: "",
            editable = !(widget?.readOnly?.let { it.boolFromServer } ?: true),
            parentId = widget?.amountInput?.amount?.objectStr ?: "",
            value = if (value.length >0) value else amountModel?.defaultValue ?: "",
            mandatory = !(amountModel?.nullable?.let { it.boolFromServer } ?: false),
            isFixedCurrency = widget?.amountInput?.fixedCurrency?.let { it.boolFromServer } ?: true,
            minValue = amountModel?.validate?.minValue?.run { this.intFromServer },
            maxValue = amountModel?.validate?.maxValue?.run { this.intFromServer },
            precisionAmount = amountModel?.precision?.run { this.intFromServer },
            scaleAmount = amountModel?.scale?.run { this.intFromServer },
            precisionCurrency = currencyModel?.precision?.run { this.intFromServer },
            scaleCurrency = currencyModel?.scale?.run { this.intFromServer },
            defValueAmount = amountModel?.defaultValue ?: "",
            defValueCurrency = currencyModel?.defaultValue ?: ""
        )
    }

    /**
     * Turns a workflow into buttons, in the flow order of listFlow, with a pay-pass item first
     * when any NEXT flow requires authentication. A null workflow or flow list gives an empty
     * list.
     */
    fun applyButtons(dto: CreditResponse.Workflow?): List<BaseCreditItem>{
        val items = mutableListOf<BaseCreditItem>()
        // applyPayPass walks the same flows, so the pay-pass item exists only together with at
        // least one authenticating NEXT button.
        applyPayPass(dto)?.let { items.add(it) }
        // Each flow's name, caption, type, authenticate flag (false when missing) and sendData
        // objects are passed in that order; the false in fourth place is the same editable slot
        // that the other constructors fill.
        dto?.listFlow?.forEach {
            items.add(
                ButtonCreditItem(
                    CreditTypeItem.BUTTON.viewType,
                    it.name ?: "",
                    it.caption ?: "",
                    false,
                    it.flowType ?: "",
                    it.authenticate?.let { it.boolFromServer } ?: false,
                    it.sendData?.listObjects
                )
            )
        }

        return items
    }

    /**
     * Returns a PayPassCreditItem when at least one flow has type NEXT and an authenticate flag
     * that reads as true, and null otherwise.
     */
    fun applyPayPass(dto: CreditResponse.Workflow?): PayPassCreditItem?{
        var isNeedPayPass = false
        dto?.listFlow?.forEach {
            // Flows of other types never trigger pay pass, even when they request authentication.
            if (it.flowType == ButtonType.NEXT.type){
                if (it.authenticate?.let { it.boolFromServer } == true) {
                    isNeedPayPass = true
                }
            }
        }
        if (isNeedPayPass){
            // The id is a new random UUID on every call, so two calls for the same workflow
            // produce items with different ids.
            return PayPassCreditItem(
                CreditTypeItem.PAY_PASS.viewType,
                UUID.randomUUID().toString(),
                "",
                true,
                "",
                true
            )
        }
        return null
    }

    /**
     * Builds a static text item with a random id; a non-null value replaces the widget's own text,
     * and when both are null the text is "".
     */
    fun applyForceStaticText(widget: CreditResponse.Widget?, value: String?) : StaticTextCreditItem{
        return StaticTextCreditItem(
            viewType = CreditTypeItem.STATIC_TEXT.viewType,
            id = UUID.randomUUID().toString(),
            titleText = value ?: widget?.staticText?.text ?: "",
            editable = !(widget?.readOnly?.let { it.boolFromServer } ?: false)
        )
    }

    /**
     * Same as applyForceStaticText with no override, so the widget's staticText is shown.
     */
    fun applyStaticText(widget: CreditResponse.Widget?) : StaticTextCreditItem{
        return applyForceStaticText(widget, null)
    }

    /**
     * Turns a grid widget and its data object into items. Without an editing section it is a read
     * grid: each row becomes one selectable Grid or CardGrid item whose title joins the shown
     * columns. With an editing section each row becomes an EditingGridCreditItem of input items,
     * and when inserting is allowed an add button follows, carrying a blank row template.
     */
    fun applyGrid(widget: CreditResponse.Widget?, fields: CreditResponse.Object?, data: CreditResponse.Data?): List<BaseCreditItem>{
        val items = mutableListOf<BaseCreditItem>()
        // The selection field's cell in each row gives the selected state; getString throws when a
        // row has no such field.
        val selectionField =  widget?.grid?.selection?.field
        val multiSelect = widget?.grid?.selection?.multiSelect?.let { it.boolFromServer } ?: false
        // The primary key may have one or more fields; the rules for building a row id depend on
        // this count.
        val primaryKeyField =  fields?.declaration?.primaryKey?.field
        // The mere presence of an editing section switches every row to edit mode, whatever its
        // flags are set to.
        val editForced =  widget?.grid?.editing != null
        val canInsert = widget?.grid?.editing?.insert?.let { it.boolFromServer } ?: false
        val canUpdate = widget?.grid?.editing?.insert?.let { it.boolFromServer } ?: false
        val canDelete = widget?.grid?.editing?.insert?.let { it.boolFromServer } ?: false
        val editingField =  widget?.grid?.editing?.field

        val subItems = mutableListOf<BaseCreditItem>()

        // Each row is serialized and parsed again as a JSONObject, so cells are read with
        // getString, which throws when a named column is missing.
        fields?.rowSet?.listRow?.forEach {
            if (!editForced) {
                // read grid
                // build main text
                val row = JSONObject(it.toString())
                // mainText collects the row's column lines in column order and becomes the item
                // title after trimming.
                val mainText = StringBuilder()
                val rows = mutableListOf<String>()
                // Every listed column has to exist in the row, because getString throws on a
                // missing key.
                widget?.grid?.columns?.listColumn?.forEach { gridColumnsListItem ->
                    var rowsValue = JSONObject(it.toString()).getString(gridColumnsListItem.field)
                    // The column's declaration supplies its data type, custom date format and
                    // caption; an undeclared column has no caption and is not reformatted.
                    val rowsQuery = fields.declaration?.fields?.listField?.firstOrNull { it?.name == gridColumnsListItem.field }
                    // Only DATETIME columns that have a dateFormat are reformatted, using the same
                    // chained DateFormats loop as applyDateTime.
                    if (rowsQuery?.dataType == DataType.DATETIME.dataType) {
                        val rowsQueryPattern = rowsQuery.dateFormat
                        if (!rowsQueryPattern.isNullOrEmpty()){
                            // custom format
                            val formats  = DateFormats.values()
                            for (format in formats) {
                                val oldValue = DateUtils.getDate(rowsValue, format.format)
                                if (oldValue != null){
                                    rowsValue = DateUtils.parseDate(
                                        date = oldValue,
                                        pattern = rowsQueryPattern
                                    )
                                }
                            }
                        }
                    }
                    val rowsCaption = rowsQuery?.caption ?: ""
                    // A cell holding an empty JSON object reads as "{}" and is left out, so it
                    // adds no empty line to the title.
                    if (rowsValue != "{}"){
                        // Example: a main column with showCaption true, caption "Sum" and value
                        // "100" gives "_mainSum: 100\n"; a non-main column without a caption gives
                        // just "100\n".
                        val row = if (gridColumnsListItem.mainColumn?.let { it.boolFromServer } == true){
                            "$TAG_MAIN_COLUMN${if (gridColumnsListItem.showCaption?.let { it.boolFromServer } == true){
                                "$rowsCaption: "
                            } else ""}$rowsValue\n"
                        }else {
                            "${if (gridColumnsListItem.showCaption?.let { it.boolFromServer } == true){
                                "$rowsCaption: "
                            } else ""}$rowsValue\n"
                        }
                        rows.add(row)
                    }
                }

                // At least one column must give a line, because rows.first() throws on an empty
                // list.
                if (rows.size > 1){
                    rows.forEach {
                        mainText.append(it)
                    }
                } else {
                    mainText.append(rows.first())
                }

                // get ID on each GRID row
                var key = ""
                var nameKey = ""
                // A single-field key uses that field's cell as the key and the field's name as
                // nameKey.
                if (primaryKeyField?.size == 1) {
                    key = row.getString(primaryKeyField[0])
                    nameKey = primaryKeyField[0]
                } else if ((primaryKeyField?.size ?: 0) > 1){
                    // For a composite key, the cells and the field names are each joined with ":".
                    // Example: key fields [A, B] with cells "1" and "2" give key "1:2" and nameKey
                    // "A:B", once the trailing ":" is cut off below.
                    var resultKey = StringBuilder()
                    var resultNameKey = ""
                    for (primaryKey in primaryKeyField.orEmpty()){
                        resultKey.append(row.getString(primaryKey).plus(":"))
                        resultNameKey = resultNameKey.plus(primaryKey + ":")
                    }
                    // Cuts the single ":" that was added after the last part.
                    key = resultKey.substring(0, resultKey.length-1)
                    nameKey = resultNameKey.substring(0, resultNameKey.length-1)
                }
                // fix id grid
                if (key == "{}"){
                    // When the key cell is an empty object, the row falls back to its CONTRACTNUM
                    // cell, or "" when there is none, and nameKey names that column.
                    key = row.optString("CONTRACTNUM", "")
                    nameKey = "CONTRACTNUM"
                }

                // add new item GRID
                val value = row.getString(selectionField)
                // Only GRID and CARD_GRID widgets produce items; any other widget type leaves
                // read-mode rows out of the result.
                when(WidgetType.getWidgetType(widget?.widgetType)){
                    WidgetType.GRID -> {
                        // The id encodes key, key name and selection field. Example: "1:2_A:B_SEL"
                        // for the composite key above and selection field "SEL".
                        items.add(
                            GridCreditItem(
                                viewType = CreditTypeItem.GRID.viewType,
                                id = "${key}_${nameKey}_$selectionField",
                                value = "",
                                editable = false,
                                parentId = widget?.grid?.objectStr ?: "",
                                titleText = mainText.toString().trim(),
                                mandatory = true,
                                isSelection = value.boolFromServer,
                                multiSelection = multiSelect
                            )
                        )
                    }
                    // Card grid items also carry the key as cardId and the row's CARDPAN and
                    // CONTRACTNUM cells, which are "" when missing.
                    WidgetType.CARD_GRID -> {
                        items.add(
                            CardGridCreditItem(
                                viewType = CreditTypeItem.CARD_GRID.viewType,
                                id = "${key}_${nameKey}_$selectionField",
                                value = "",
                                editable = false,
                                parentId = widget?.grid?.objectStr ?: "",
                                titleText = mainText.toString().trim(),
                                mandatory = true,
                                isSelection = value.boolFromServer,
                                multiSelection = multiSelect,
                                cardId = key,
                                cardPan = row.optString("CARDPAN", ""),
                                contractnum = row.optString("CONTRACTNUM", "")
                            )
                        )
                    }
                    else -> {
                    }
                }
            } else {
                // edit grid and write some values
                val row = JSONObject(it.toString())
                // Edit mode uses only the first primary-key field; with no key field the lookup is
                // made with "" as the name.
                val key = row.getString(primaryKeyField?.firstOrNull() ?: "")
                // With canUpdate each column becomes the input items that InputCreditItemBuilder
                // builds for that column; without it each column becomes the widget's static text.
                widget?.grid?.columns?.listColumn?.forEach { columns ->
                    if (canUpdate){
                        subItems.addAll(
                            InputCreditItemBuilder
                                .newBuilder()
                                .setParams(widget, fields, data, columns?.field)
                                .build()
                        )
                    } else {
                        // read mode
                        subItems.add(applyStaticText(widget))
                    }
                }
                // Id layout: key, key field, editing field, UPDATE or INSERT, then a random UUID.
                // applyNewFieldsForAdd splits this layout back by position.
                items.add(
                    EditingGridCreditItem(
                        CreditTypeItem.EDITING_GRID.viewType,
                        "${key}_${primaryKeyField?.firstOrNull() ?: ""}_${editingField}_${if (canUpdate) "UPDATE" else "INSERT"}_${UUID.randomUUID()}",
                        "",
                        true,
                        widget?.grid?.objectStr ?: "",
                        subItems,
                        canDelete
                    )
                )
            }
        }

        // add editing grid to end
        // if canInsert -> add button add
        if (editForced && canInsert){
            // The insert template is built apart from the row items; it goes into the add button
            // and not straight into the result list.
            val subItemsNew = mutableListOf<BaseCreditItem>()
            val items2 = mutableListOf<BaseCreditItem>()
            val key = primaryKeyField?.firstOrNull() ?: ""
            // Uses "0" in place of a row key and always marks the template as INSERT, so that
            // applyNewFieldsForAdd can copy it when the add button is used.
            val uuidNew = "0_${key}_${editingField}_INSERT_${UUID.randomUUID()}"
            widget?.grid?.columns?.listColumn?.forEach { columns ->
                if (canUpdate){
                    subItemsNew.addAll(
                        InputCreditItemBuilder
                            .newBuilder()
                            .setParams(widget, fields, data, columns.field,  uuidNew)
                            .build()
                    )
                } else {
                    // read mode
                    subItemsNew.add(applyStaticText(widget))
                }
            }
            // The template row gets uuidNew as its id, and the builder gets the same value above,
            // so the template's inputs can be linked to this row.
            items2.add(
                EditingGridCreditItem(
                    CreditTypeItem.EDITING_GRID.viewType,
                    uuidNew,
                    "",
                    true,
                    widget?.grid?.objectStr ?: "",
                    subItemsNew,
                    canDelete
                )
            )
            // The add button has no name, no authentication and no send data, and it carries the
            // template list as its last argument.
            items.add(
                ButtonCreditItem(
                    CreditTypeItem.BUTTON.viewType,
                    "",
                    "Добавить",
                    false,
                    ButtonType.ADD.type,
                    false,
                    null,
                    items2
                )
            )
        }

        // Item order: row items in row order, then, when present, the add button last.
        return items
    }

    /**
     * Builds one file item per row of fieldsName's row set. The id comes from that row's cell for
     * the first primary-key field of fieldsData, the file name from fieldName's cell and the file
     * content from fieldData's cell. Any cell that is not a JSON primitive, or that reads "{}",
     * becomes "". The encode setting of fieldData picks the EncodeType.
     */
    fun applyFile(fieldName: CreditResponse.Field?, fieldData: CreditResponse.Field?, fieldsName: CreditResponse.Object?, fieldsData: CreditResponse.Object?, editable: Boolean, parentId: String, extType: String, customName: String? = null): List<FileCreditItem>{
        val listFiles = mutableListOf<FileCreditItem>()
        fieldsName?.rowSet?.listRow?.forEach {
            // first() throws when fieldsData declares an empty primary-key list; only fieldsName's
            // rows are iterated, and fieldsData's key is read from each of them.
            val primaryKey = fieldsData?.declaration?.primaryKey?.field?.first()
            val idFile = it.get(primaryKey)
            val nameValue = it.get(fieldName?.name)
            val fileValue = it.get(fieldData?.name)

            // customName fills the title slot for every file, or "" when none is given, and
            // extType is passed on unchanged.
            listFiles.add(
                FileCreditItem(
                    CreditTypeItem.FILE.viewType,
                    if (idFile?.isJsonPrimitive == true && idFile.asString != "{}") idFile.asString else "",
                    customName ?: "",
                    editable,
                    parentId,
                    if (nameValue?.isJsonPrimitive == true && nameValue.asString != "{}") nameValue.asString else "",
                    if (fileValue?.isJsonPrimitive == true && fileValue.asString != "{}") fileValue.asString else "",
                    EncodeType.getValue(fieldData?.encode ?: ""),
                    extType
                )
            )
        }
        // Empty when fieldsName has no rows.
        return listFiles
    }

    /**
     * Builds the choices for a dictionary field: one PairValue per row of the object named by the
     * field's foreign-key reference, with the row's key as first and its display fields joined as
     * second.
     */
    private fun getListPairValue(field: CreditResponse.Field?, listObject: List<CreditResponse.Object>?): ArrayList<PairValue>{
        val listPair = arrayListOf<PairValue>()
        // The first object whose name equals the reference is used; no match gives an empty list.
        val fieldObject = listObject?.firstOrNull {
            it.name == field?.validate?.foreignKey?.reference
        }
        // Only the first primary-key field is used as the choice id.
        val idField = fieldObject?.declaration?.primaryKey?.field?.firstOrNull()
        fieldObject?.rowSet?.listRow?.forEach {
            val row = JSONObject(it.toString())
            // getString throws when the row lacks the key column.
            val idValue = row.getString(idField)
            val nameValue = StringBuilder()
            field?.validate?.foreignKey?.displayFields?.listField?.forEach { displayField ->
                val value = row.getString(displayField)
                // A display value is skipped when it or the row's id is an empty object, so a row
                // with an empty id gets an empty caption but is still added.
                if (value != "{}" && idValue != "{}"){
                    nameValue.append("$value\n")
                }
            }
            // Example: row {ID:"7", NAME:"Alpha", CODE:"X"} with display fields [NAME, CODE] gives
            // PairValue("7", "Alpha\nX"); trim drops the final newline.
            val modelValue = PairValue(idValue, nameValue.toString().trim())
            listPair.add(modelValue)
        }
        return listPair
    }

    /**
     * Reads one column from a row set for use as an item's current value.
     */
    fun getValue(key: String?, rowSet: CreditResponse.RowSet?): String{
        var result = ""
        rowSet?.listRow?.forEach {
            result = JSONObject(it.toString()).getString(key)
        }
        // When there are several rows the last one wins, because each row overwrites result.
        // Example: rows with cells "1" then "2" give "2". No rows, or a last cell of "{}", give
        // "".
        return if (result != "{}") result else ""
    }

    /**
     * Reads the row value in the same way as getValue, then returns the caption of the first pair
     * whose id equals it, so the screen shows text in place of the stored id.
     */
    fun getVisibleValue(key: String?, rowSet: CreditResponse.RowSet?, listPairValue: ArrayList<PairValue>): String{
        var result = ""
        rowSet?.listRow?.forEach {
            result = JSONObject(it.toString()).getString(key)
        }
        // A value with no matching pair, including an empty value, gives "".
        val resultVisible = listPairValue.firstOrNull {
            it.first ==  result
        }?.second ?: ""
        // A caption that reads "{}" is returned as "", the same as in getValue.
        return if (resultVisible != "{}") resultVisible else ""
    }
}
