/*
 * Describes a phone row that adds no fields, so its construction and isValid come straight from
 * the base row.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

class PhoneQuestionnaireItem(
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
