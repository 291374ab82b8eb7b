/*
 * Describes a date row carrying a pattern string, which sits before parentId in the constructor,
 * so positional arguments must follow that order.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

class DateQuestionnaireItem(
    viewType: Int,
    id: String,
    title: String,
    value: String,
    editable: Boolean,
    visible: Boolean,
    mandatory: Boolean,
    val pattern: String,
    parentId: String,
    error: Boolean = false
) :
    BaseQuestionnaireItem(viewType, id, title, value, editable, visible, mandatory, parentId, error)
