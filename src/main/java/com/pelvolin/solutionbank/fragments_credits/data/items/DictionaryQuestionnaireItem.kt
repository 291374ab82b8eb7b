/*
 * Describes a row answered from a dictionary, holding the dictionary id and a mutable displayValue
 * beside the base value.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

class DictionaryQuestionnaireItem(
    viewType: Int,
    id: String,
    title: String,
    value: String,
    editable: Boolean,
    visible: Boolean,
    mandatory: Boolean,
    parentId: String,
    error: Boolean = false,
    val dictionaryId: String,
    var displayValue: String
) : BaseQuestionnaireItem(viewType, id, title, value, editable, visible, mandatory, parentId, error) {

    /**
     * Follows the base rule but tests displayValue instead of value, so the row counts as answered
     * by the text it shows.
     */
    override fun isValid(): Boolean {
        if (!mandatory) return true
        if (!editable) return true
        if (displayValue.isNotEmpty()) {
            return true
        }
        return false
    }
}
