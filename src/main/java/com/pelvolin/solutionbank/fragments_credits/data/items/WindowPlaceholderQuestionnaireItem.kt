/*
 * Questionnaire entry with no members beyond BaseQuestionnaireItem; only its type tells it apart
 * from TextQuestionnaireItem, which takes the same arguments. error defaults to false.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

class WindowPlaceholderQuestionnaireItem(
    viewType: Int, id: String, title: String, value: String, editable: Boolean,
    visible: Boolean, mandatory: Boolean, parentId: String,
    error: Boolean = false,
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
