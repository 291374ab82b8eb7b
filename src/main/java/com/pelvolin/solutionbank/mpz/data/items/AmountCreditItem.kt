/*
 * Describes an amount input item whose validity depends on presence and on optional integer bounds
 * compared against the parsed value.
 */
package com.pelvolin.solutionbank.mpz.data.items

import com.pelvolin.solutionbank.base.common.doubleFromServer

class AmountCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    parentId: String,
    value: String? = "",
    mandatory: Boolean,
    val isFixedCurrency: Boolean,
    val maxValue: Int? = null,
    val minValue: Int? = null,
    val precisionAmount: Int? = null,
    val scaleAmount: Int? = null,
    val precisionCurrency: Int? = null,
    val scaleCurrency: Int? = null,
    val defValueAmount: String,
    val defValueCurrency: String
) : BaseInputCreditItem(
    viewType,
    id,
    titleText,
    editable,
    parentId,
    value,
    mandatory
) {

    override fun isValid(): Boolean {
        return checkValid()
    }

    /**
     * Checks run in order, and each later check runs only while the earlier ones passed: a
     * mandatory editable item needs a non-empty value, then maxValue and minValue compare the
     * value parsed by doubleFromServer, with a null value counted as 0.0; e.g. value "150" with
     * maxValue 100 fails.
     */
    private fun checkValid(): Boolean {
        var valid = true
        if (mandatory && editable) {
            valid = !value.isNullOrEmpty()
        }
        maxValue?.let {
            if (valid) {
                valid = value?.let { it.doubleFromServer } ?: 0.0 <= it
            }
        }
        minValue?.let {
            if (valid) {
                valid = (value?.let { it.doubleFromServer } ?: 0.0) >= it
            }
        }
        return valid
    }
}
