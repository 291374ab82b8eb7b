/*
 * Describes a header row that adds nothing to the base, so isValid follows the base mandatory and
 * editable rules.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

class HeaderQuestionnaireItem(
    viewType: Int,
    id: String,
    title: String,
    value: String,
    editable: Boolean,
    visible: Boolean,
    mandatory: Boolean,
    parentId: String,
    error: Boolean = false
) : BaseQuestionnaireItem(viewType, id, title, value, editable, visible, mandatory, parentId, error)
