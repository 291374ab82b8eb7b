/*
 * Describes a grid of phone rows, keeping expression models and a list of child rows that starts
 * empty and can be replaced; the inherited isValid looks only at this row's own value, not at the
 * children.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

import com.pelvolin.solutionbank.fragments_credits.data.models.ExpressionsModel

class PhoneGridQuestionnaireItem(
    viewType: Int,
    id: String,
    title: String,
    value: String,
    editable: Boolean,
    visible: Boolean,
    mandatory: Boolean,
    parentId: String,
    error: Boolean = false,
    val listExpressionsModel: List<ExpressionsModel>,
    var listItems: List<BaseQuestionnaireItem> = emptyList()

) : BaseQuestionnaireItem(viewType, id, title, value, editable, visible, mandatory, parentId, error)
