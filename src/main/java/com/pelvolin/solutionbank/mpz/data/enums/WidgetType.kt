/*
 * Maps widget type strings from data to constants.
 */
package com.pelvolin.solutionbank.mpz.data.enums

enum class WidgetType(val type: String) {
    STATIC_TEXT("STATIC_TEXT"),
    INPUT("INPUT"),
    AMOUNT_INPUT("AMOUNT_INPUT"),
    GRID("GRID"),
    CARD_GRID("CARD_GRID"),
    FILE("FILE"),
    FILE_DOWNLOAD("FILE_DOWNLOAD"),
    GROUP("GROUP"),
    STRUCT_INPUT("STRUCT_INPUT"),
    STRUCT_PHONE("STRUCT_PHONE");

    companion object {
        /**
         * Scans constants in declaration order for an exact, case-sensitive match; a null or
         * unmatched string, e.g. "input", falls back to INPUT.
         */
        fun getWidgetType(type: String?): WidgetType {
            values().forEach { widgetType ->
                if (type == widgetType.type) return widgetType
            }
            return INPUT
        }
    }
}
