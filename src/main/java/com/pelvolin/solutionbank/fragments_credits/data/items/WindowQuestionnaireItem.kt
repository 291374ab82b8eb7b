/*
 * Questionnaire entry that also carries a list of ExpressionsModel values; the shared fields go to
 * BaseQuestionnaireItem.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

import com.pelvolin.solutionbank.fragments_credits.data.models.ExpressionsModel

/**
 * listExpressionsModel comes after the defaulted error, so a caller that omits error must pass the
 * list by name.
 */
class WindowQuestionnaireItem(
    viewType: Int, id: String, title: String, value: String, editable: Boolean,
    visible: Boolean, mandatory: Boolean, parentId: String,
    error: Boolean = false,
    val listExpressionsModel: List<ExpressionsModel>
) :
    BaseQuestionnaireItem(
        viewType,
        id,
        title,
        value,
        editable,
        visible,
        mandatory,
        parentId,
        error,
    )
