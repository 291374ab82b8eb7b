/*
 * Holds the display strings for one selectable card entry and passes viewType, id and titleText to
 * BaseItem.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_bank_obj.ClCard

/**
 * isChecked is a var, so the selection can change in place.
 */
class SelectionCardItem(
    viewType: Int,
    id: String,
    titleText: String,
    val imageCard: String,
    val nameCard: String,
    val maskCard: String,
    val card: ClCard?,
    var isChecked: Boolean
) : BaseItem(viewType, id, titleText)
