/*
 * Acts as a TextWatcher for amount input. It compares the text length before and after each edit
 * and only rewrites the text when the edit made it longer. Separators are normalised and extra
 * decimals trimmed, and other text that differs from its parsed and reformatted form is replaced
 * by that form.
 */
package com.pelvolin.solutionbank.base

import android.text.Editable
import android.text.TextWatcher
import com.pelvolin.solutionbank.base.common.FormatUtils
import com.pelvolin.solutionbank.base.common.getDoubleFromServer

class AmountTextWatcher : TextWatcher {
    private var before = 0
    private var after = 0

    /**
     * Unchanged length, as after a same-length rewrite, counts as not adding, so that pass makes
     * no further edit.
     */
    private val isAdd: Boolean
        get() = before < after

    /**
     * Number of decimal digits kept; when 0, the separator itself is dropped.
     */
    var scale = 2

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        before = s.length
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(st: Editable) {
        after = st.length
        val s = st.toString()
        val sep = FormatUtils.decimalSeparator

        if (isAdd && s != "-") {
            if (s.endsWith('.') || s.endsWith(',')
                || (s.contains('.') || s.contains(',')) && s.endsWith('0')
            ) {
                // Both ',' and '.' become the locale separator, and only the last part keeps a
                // separator before it. With scale 2 and sep ',', "12.340" gives "12,34" and "1,2."
                // gives "12,".
                val array = s.replace(',', sep).replace('.', sep).split(sep)
                var newStr = ""
                for (i in array.indices) {
                    if (i == array.size - 1) {
                        if (scale != 0)
                            newStr += sep
                        newStr += if (array[i].length > scale)
                            array[i].substring(0, scale)
                        else
                            array[i]
                    } else
                        newStr += array[i]
                }


                // Replacing the Editable runs this watcher again, but a result no longer than the
                // input makes isAdd false on that pass.
                st.replace(0, st.length, newStr)
            } else if (!isInputCorrect(st)) {
                // The rewrite is skipped when the text ends with the separator, or with '0', and
                // splitting on the separator gives scale parts. In the '0' case, the second part
                // must also be at most scale characters long.
                if (!((st.isNotEmpty() && st.toString().last() == sep && st.toString().split(sep).size == scale))
                    && !((st.isNotEmpty() && st.toString().last() == '0'
                            && st.toString().split(sep).size == scale)
                            && st.toString().split(sep)[1].length < scale + 1)
                )
                    st.replace(0, st.length, buildCorrectString(st))
            }
        }
    }

    /**
     * Input counts as correct only when it already equals its parsed and reformatted form.
     */
    private fun isInputCorrect(s: Editable): Boolean {
        val new = buildCorrectString(s)
        return new == s.toString()
    }

    private fun buildCorrectString(s: Editable): String {
        val sTmp = s.toString()

        val v = sTmp.getDoubleFromServer()
        val vs = FormatUtils.formatAmount(v, null, false)
        return vs
    }
}
