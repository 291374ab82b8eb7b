/*
 * Describes an amount row with optional max and min bounds; it keeps the base isValid, which
 * checks neither bound, only non-emptiness.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

class AmountQuestionnaireItem(
    viewType: Int,
    id: String,
    title: String,
    value: String,
    editable: Boolean,
    visible: Boolean,
    mandatory: Boolean,
    parentId: String,
    error: Boolean = false,
    val max: Int? = null,
    val min: Int? = null
) : BaseQuestionnaireItem(viewType, id, title, value, editable, visible, mandatory, parentId, error)
