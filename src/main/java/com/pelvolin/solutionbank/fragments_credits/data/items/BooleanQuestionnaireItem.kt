/*
 * Describes a yes/no row with Boolean min and max, a dialog text and an isChecked flag that starts
 * false; validity still rests on the text value, not isChecked.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

class BooleanQuestionnaireItem(
    viewType: Int,
    id: String,
    title: String,
    value: String,
    editable: Boolean,
    visible: Boolean,
    mandatory: Boolean,
    parentId: String,
    error: Boolean = false,
    val min: Boolean,
    val max: Boolean,
    val textForDialog: String,
    var isChecked: Boolean = false
) : BaseQuestionnaireItem(viewType, id, title, value, editable, visible, mandatory, parentId, error)
