package com.pelvolin.solutionbank.fragments_credits.presentation.utils

object Utils {

    /**
     * Only the first marker becomes an anchor. For example, "Pay @{link=u|title=here}" gives "Pay
     * <a href='u'>here</a>" with two spaces, and every "}" after the title is dropped.
     */
    fun parseValueForLink(value: String): String {
        var whiteValue = ""

        if(value.contains("@{link=")) {
            val url = value.substringBefore("|title=").substringAfter("@{link=")
            whiteValue = value.substringAfter("|title=").replace("}", "")
            whiteValue = value.substringBefore("@{link=") + " <a href='${url.trim()}'>$whiteValue</a>"
        } else whiteValue = value

        return whiteValue
    }

    /**
     * Same parsing, but only the title is kept: the example above gives "Pay  here".
     */
    fun clearLink(value: String): String {
        var whiteValue = ""

        if(value.contains("@{link=")) {
            val url = value.substringBefore("|title=").substringAfter("@{link=")
            whiteValue = value.substringAfter("|title=").replace("}", "")
            whiteValue = value.substringBefore("@{link=") + " $whiteValue"
        } else whiteValue = value

        return whiteValue
    }

}
