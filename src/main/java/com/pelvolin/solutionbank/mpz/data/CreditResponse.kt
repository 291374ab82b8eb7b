/*
 * Gson maps a JSON credit response onto these nested classes. The top level holds a type, optional
 * error info and the MPZ reply. The reply's return block splits into session ids, a result status,
 * a data block of named objects with declared fields and raw rows, a view of widgets, and a
 * workflow of flows. Every property is nullable with a default, so absent keys stay null and
 * callers must null-check each step down the tree. Apart from a few var properties that can be
 * reassigned after parsing, the tree is read-only once built.
 */
package com.pelvolin.solutionbank.mpz.data

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-arg constructor, which
 * Gson uses; missing JSON keys therefore leave properties null rather than failing.
 */
class CreditResponse (
    @Expose
    @SerializedName("type")
    val type: String? = null,

    @Expose
    @SerializedName("errorInfo")
    val errorInfo: ErrorInfo? = null,

    @Expose
    @SerializedName("mpzResponse")
    val mpzResponse: MpzResponse? = null
) {

    class MpzResponse(
        @Expose
        @SerializedName("return")
        val returnResponse: Return? = null
    )

    /**
     * Any mix of the five sections may be present; a response without a view or workflow simply
     * leaves those properties null.
     */
    class Return (
        @Expose
        @SerializedName("session")
        val session: Session? = null,
        @Expose
        @SerializedName("result")
        val result: Result? = null,
        @Expose
        @SerializedName("data")
        val data: Data? = null,
        @Expose
        @SerializedName("view")
        val view: View? = null,
        @Expose
        @SerializedName("workflow")
        val workflow: Workflow? = null
    )

    class Session (
        @Expose
        @SerializedName("process-id")
        val processId: String? = null,

        @Expose
        @SerializedName("process-instance")
        val processInstance: String? = null
    )

    /**
     * Status of the call: a type string, an optional message and an optional nested error with
     * name and extra info.
     */
    class Result (
        @Expose
        @SerializedName("type")
        val type: String? = null,

        @Expose
        @SerializedName("message")
        val message: String? = null,

        @Expose
        @SerializedName("error")
        val error: Error? = null
    )

    class Error (
        @Expose
        @SerializedName("name")
        val name: String? = null,

        @Expose
        @SerializedName("ext-info")
        val extInfo: String? = null
    )

    /**
     * The "object" key must hold a JSON array here; with standard Gson a single object under this
     * key fails parsing instead of being wrapped in a list.
     */
    class Data (
        @Expose
        @SerializedName("object")
        val listObjects: List<Object>? = null
    )

    /**
     * The caption is screen text; widgets holds the top-level widget list, which may nest further
     * through Widget.group.
     */
    class View (
        @Expose
        @SerializedName("caption")
        val caption: String? = null,

        @Expose
        @SerializedName("widgets")
        val widgets: Widgets? = null
    )


    /**
     * Flows are kept in JSON order; nothing here picks a flow, so selection by name or type
     * happens in callers.
     */
    class Workflow (
        @Expose
        @SerializedName("flow")
        val listFlow: List<Flow>? = null
    )


    /**
     * One JSON widget object; widgetType is a raw string, and the sub-blocks (staticText, input,
     * amountInput, grid, file, group, structInput, structPhone) are each null unless present in
     * the JSON. group points back to Widgets, so widgets can nest to any depth and readers must
     * recurse. caption, group and structInput are var and can be replaced after parsing.
     */
    class Widget (
        @Expose
        @SerializedName("read-only")
        val readOnly: String? = null,

        @Expose
        @SerializedName("caption")
        var caption: String? = null,

        @Expose
        @SerializedName("widget-type")
        val widgetType: String? = null,

        @Expose
        @SerializedName("static-text")
        val staticText: StaticText? = null,

        @Expose
        @SerializedName("input")
        val input: Input? = null,

        @Expose
        @SerializedName("amount-input")
        val amountInput: AmountInput? = null,

        @Expose
        @SerializedName("grid")
        val grid: Grid? = null,

        @Expose
        @SerializedName("file")
        val file: File? = null,

        @Expose
        @SerializedName("group")
        var group: Widgets? = null,

        @SerializedName("struct-input")
        var structInput: StructInput? = null,

        @Expose
        @SerializedName("struct-phone")
        val structPhone: StructurePhone? = null
    )

    /**
     * A phone entry split into three parts, each an object/field name pair like a plain Input.
     */
    class StructurePhone (
        @Expose
        @SerializedName("region-part")
        val regionPart: Input? = null,

        @Expose
        @SerializedName("zone-part")
        val zonePart: Input? = null,

        @Expose
        @SerializedName("num-part")
        val numPart: Input? = null
    )

    /**
     * metaType is a raw string and inputs holds a list of object/field pairs; both are var so they
     * can be reassigned after parsing.
     */
    class StructInput (
        @Expose
        @SerializedName("meta-type")
        var metaType: String? = null,

        @Expose
        @SerializedName("inputs")
        var inputs: Inputs? = null
    )

    class Inputs (
        @Expose
        @SerializedName("input")
        var inputList: List<Input>? = null
    )

    /**
     * filename and fileData are object/field pairs naming where the name and content sit; fileExt
     * is a raw string.
     */
    class File (
        @Expose
        @SerializedName("filename")
        val filename: FileName? = null,

        @Expose
        @SerializedName("data")
        val fileData: Input? = null,

        @Expose
        @SerializedName("file-ext")
        val fileExt: String? = null
    )

    /**
     * Holds only names; these classes keep no link to the matching Object or Field, so any lookup
     * is done outside them.
     */
    class FileName (
        @Expose
        @SerializedName("object")
        val objectStr: String? = null,

        @Expose
        @SerializedName("field")
        val field: String? = null
    )

    class FileData (
        @Expose
        @SerializedName("object")
        val objectStr: String? = null,

        @Expose
        @SerializedName("field")
        val field: String? = null
    )

    /**
     * Shared by View.widgets and Widget.group, which is what lets widget trees nest.
     */
    class Widgets (
        @Expose
        @SerializedName("widget")
        val listWidgets: List<Widget>? = null
    )

    /**
     * Holds names only, as a pair of strings; it does not hold the value itself.
     */
    class Input (
        @Expose
        @SerializedName("object")
        val objectStr: String? = null,

        @Expose
        @SerializedName("field")
        val field: String? = null
    )

    class StaticText (
        @Expose
        @SerializedName("text")
        val text: String? = null
    )

    /**
     * Amount and currency are separate object/field pairs; fixedCurrency is kept as a raw string,
     * so parsing it is left to callers.
     */
    class AmountInput (
        @Expose
        @SerializedName("amount")
        val amount: Amount? = null,

        @Expose
        @SerializedName("currency")
        val currency: Currency? = null,

        @Expose
        @SerializedName("fixed-currency")
        val fixedCurrency: String? = null
    )

    class Amount (
        @Expose
        @SerializedName("object")
        val objectStr: String? = null,

        @Expose
        @SerializedName("field")
        val field: String? = null
    )

    class Currency (
        @Expose
        @SerializedName("object")
        val objectStr: String? = null,

        @Expose
        @SerializedName("field")
        val field: String? = null
    )

    /**
     * authenticate and flowType are raw strings; sendData lists the object names tied to this
     * flow.
     */
    class Flow (
        @Expose
        @SerializedName("name")
        val name: String? = null,

        @Expose
        @SerializedName("caption")
        val caption: String? = null,

        @Expose
        @SerializedName("authenticate")
        val authenticate: String? = null,

        @Expose
        @SerializedName("send-data")
        val sendData: SendData? = null,

        @Expose
        @SerializedName("flow-type")
        val flowType: String? = null
    )

    /**
     * Bounds are strings, not numbers, so callers must parse them before comparing.
     */
    class Validate (
        @Expose
        @SerializedName("min-value")
        val minValue: String? = null,

        @Expose
        @SerializedName("max-value")
        val maxValue: String? = null,

        @Expose
        @SerializedName("foreign-key")
        val foreignKey: ForeignKey? = null
    )

    /**
     * reference and the display field names are plain strings; resolving them against data objects
     * is left to callers.
     */
    class ForeignKey (
        @Expose
        @SerializedName("reference")
        val reference: String? = null,

        @Expose
        @SerializedName("display-fields")
        val displayFields: DisplayFields? = null
    )

    class DisplayFields (
        @Expose
        @SerializedName("field")
        val listField: List<String>? = null
    )

    class SendData (
        @Expose
        @SerializedName("object")
        val listObjects: List<String>? = null
    )

    /**
     * Rows are kept as untyped JsonObject trees, so any keys are accepted, and reading a column by
     * a declared field name is left to callers.
     */
    class RowSet (
        @Expose
        @SerializedName("ROW")
        val listRow: List<JsonObject>? = null
    )

    /**
     * Pairs a name with its rows (ROWSET) and its schema (declaration); either may be null
     * independently.
     */
    class Object (
        @Expose
        @SerializedName("name")
        val name: String? = null,

        @Expose
        @SerializedName("ROWSET")
        val rowSet: RowSet? = null,

        @Expose
        @SerializedName("caption")
        val caption: String? = null,

        @Expose
        @SerializedName("declaration")
        val declaration: Declaration? = null
    )

    class PrimaryKey (
        @Expose
        @SerializedName("field")
        val field: List<String>? = null
    )

    /**
     * fields describes the columns, and primaryKey lists the field names that make up the key.
     */
    class Declaration (
        @Expose
        @SerializedName("fields")
        val fields: Fields? = null,

        @Expose
        @SerializedName("primary-key")
        val primaryKey: PrimaryKey? = null
    )

    class Fields (
        @Expose
        @SerializedName("field")
        val listField: List<Field>? = null
    )

    /**
     * All attributes, including nullable, precision, scale and data-length, arrive as strings and
     * are not checked here. defaultValue is var and can be overwritten after parsing, for example
     * to prefill an input.
     */
    class Field (
        @Expose
        @SerializedName("name")
        val name: String? = null,

        @Expose
        @SerializedName("caption")
        val caption: String? = null,

        @Expose
        @SerializedName("data-type")
        val dataType: String? = null,

        @Expose
        @SerializedName("meta-type")
        val metaType: String? = null,

        @Expose
        @SerializedName("nullable")
        val nullable: String? = null,

        @Expose
        @SerializedName("precision")
        val precision: String? = null,

        @Expose
        @SerializedName("scale")
        val scale: String? = null,

        @Expose
        @SerializedName("data-length")
        val dataLength: String? = null,

        @Expose
        @SerializedName("date-format")
        val dateFormat: String? = null,

        @Expose
        @SerializedName("default-value")
        var defaultValue: String? = null,

        @Expose
        @SerializedName("time")
        val time: String? = null,

        @Expose
        @SerializedName("encode")
        val encode: String? = null,

        @Expose
        @SerializedName("format")
        val format: String? = null,

        @Expose
        @SerializedName("validate")
        val validate: Validate? = null
    )

    /**
     * Links a grid to a data object by name in objectStr; columns, selection and editing settings
     * are each optional.
     */
    class Grid (
        @Expose
        @SerializedName("object")
        val objectStr: String? = null,

        @Expose
        @SerializedName("columns")
        val columns: ColumnsGrid? = null,

        @Expose
        @SerializedName("selection")
        val selection: SelectionGrid? = null,

        @Expose
        @SerializedName("editing")
        val editing: EditingGrid? = null
    )

    /**
     * The insert, update and delete flags are raw strings, so callers must interpret them.
     */
    class EditingGrid (
        @Expose
        @SerializedName("field")
        val field: String? = null,

        @Expose
        @SerializedName("insert")
        val insert: String? = null,

        @Expose
        @SerializedName("update")
        val update: String? = null,

        @Expose
        @SerializedName("delete")
        val delete: String? = null
    )

    /**
     * Columns are kept in JSON order as they appear under "column".
     */
    class ColumnsGrid (
        @Expose
        @SerializedName("column")
        val listColumn: List<ColumnGrid>? = null
    )

    class ColumnGrid (
        @Expose
        @SerializedName("field")
        val field: String? = null,

        @Expose
        @SerializedName("read-only")
        val readOnly: String? = null,

        @Expose
        @SerializedName("main-column")
        val mainColumn: String? = null,

        @Expose
        @SerializedName("show-caption")
        val showCaption: String? = null
    )

    /**
     * multiSelect is a raw string flag; field names the field used for selection.
     */
    class SelectionGrid (
        @Expose
        @SerializedName("multiselect")
        val multiSelect: String? = null,

        @Expose
        @SerializedName("field")
        val field: String? = null
    )

}
