/*
 * Holds display text and the group, action code and percent strings for one credit choice, built
 * on BaseItem.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

import com.pelvolin.solutionbank.base.BaseItem

class SelectionCreditItem(
    viewType: Int,
    id: String,
    titleText: String,
    val description: String,
    val groupId: String,
    val actionCode: String,
    val percent: String
) : BaseItem(viewType, id, titleText)
