/*
 * Adds a parent id, text value and mandatory flag; isValid fails only for a mandatory, editable
 * item whose value is null or empty.
 */
package com.pelvolin.solutionbank.mpz.data.items

open class BaseInputCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    val parentId: String,
    var value: String? = "",
    val mandatory: Boolean
) : BaseCreditItem(viewType, id, titleText, editable) {

    override fun isValid(): Boolean {
        return if (mandatory && editable) !this.value.isNullOrEmpty() else true
    }
}
