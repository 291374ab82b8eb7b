/*
 * Numeric input whose validation runs an emptiness check, then optional inclusive max and min
 * bounds; once any step fails, later steps keep it false.
 */
package com.pelvolin.solutionbank.mpz.data.items

import com.pelvolin.solutionbank.base.common.doubleFromServer

open class NumberCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    parentId: String,
    value: String = "",
    mandatory: Boolean,
    val precision:Int? = null,
    val scale: Int? = null,
    val minValue: Int? = null,
    val maxValue: Int? = null
) : BaseInputCreditItem(viewType, id, titleText, editable, parentId, value, mandatory) {

    override fun isValid(): Boolean {
        return checkValid()
    }

    private fun checkValid(): Boolean {
        var valid = true
        // Only editable mandatory fields fail when empty; optional empty values go on to the bound
        // checks.
        if (mandatory && editable) {
            value.isNullOrEmpty().let { isEmpty ->
                valid = !isEmpty
            }
        }
        maxValue?.let { maxNum ->
            if (valid) {
                // A null result falls back to 0.0, so an optional empty value with maxValue 10
                // passes.
                val numValue: Double = value?.doubleFromServer ?: 0.0
                if (numValue <= maxNum) valid = true else valid = false
            } else valid = false
        }

        minValue?.let { minNum ->
            if (valid) {
                // Same 0.0 fallback: an optional empty value with minValue 5 gives 0.0 < 5 and
                // fails.
                val numValue: Double = value?.run { doubleFromServer ?: 0.0 } ?: 0.0
                if (numValue >= minNum) valid = true else valid = false
            } else valid = false
        }

        return valid
    }
}
