/*
 * Questionnaire entry that adds no fields of its own and forwards every argument unchanged to
 * BaseQuestionnaireItem, with error defaulting to false.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

class TextQuestionnaireItem(
    viewType: Int, id: String, title: String, value: String, editable: Boolean,
    visible: Boolean, mandatory: Boolean, parentId: String, error: Boolean = false,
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
