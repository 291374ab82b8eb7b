/*
 * Serves as the shared questionnaire row on top of BaseItem, keeping the answer value, visibility,
 * mandatory flag, parent id and error flag that each subclass passes through unchanged.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

import com.pelvolin.solutionbank.base.BaseItem

open class BaseQuestionnaireItem(
    viewType: Int,
    id: String,
    title: String,
    value: String,
    editable: Boolean,
    visible: Boolean,
    mandatory: Boolean,
    parentId: String,
    error: Boolean = false
) : BaseItem(viewType, id, title) {
    val editable = editable
    var value = value
    var visible = visible
    val mandatory = mandatory
    var parentId = parentId
    var error: Boolean = error

    /**
     * Passes when the row is optional or read-only; otherwise it needs a non-empty value, so a
     * mandatory editable row with an empty value fails.
     */
    open fun isValid() : Boolean {
        if (!mandatory) return true
        if (!editable) return true
        if (value.isNotEmpty()) {
            return true
        }
        return false
    }
}
