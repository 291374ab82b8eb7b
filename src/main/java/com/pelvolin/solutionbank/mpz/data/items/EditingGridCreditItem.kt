/*
 * Row of nested fields, with a delete flag, whose validity depends on its input children.
 */
package com.pelvolin.solutionbank.mpz.data.items

class EditingGridCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    editable: Boolean,
    var parentId: String,
    var fields: List<BaseCreditItem>,
    var canDelete: Boolean
) : BaseCreditItem(viewType, id, titleText, editable) {

    override fun isValid(): Boolean {
        return isHaveError()
    }

    /**
     * Despite its name, returns true when the row is valid: every BaseInputCreditItem field must
     * pass isValid, other field kinds are skipped, and an empty list gives true.
     */
    private fun isHaveError(): Boolean {
        var valid = true

        fields.forEach { field ->
            if (field is BaseInputCreditItem) {
                if (!field.isValid()) valid = false
            }
        }
        return valid
    }
}
