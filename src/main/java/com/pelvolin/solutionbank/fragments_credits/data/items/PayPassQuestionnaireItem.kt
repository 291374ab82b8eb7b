/*
 * Describes a payPass row with no fields of its own, so it is built and validated exactly as a
 * base row.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

class PayPassQuestionnaireItem(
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
