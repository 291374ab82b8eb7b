/*
 * Holds card display strings, description texts, group, date and action code for one overdraft
 * choice, plus an optional card object; the base fields go to BaseItem.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_bank_obj.ClCard

class SelectionOverdraftItem(
    viewType: Int,
    id: String,
    titleText: String,
    val imageCard: String,
    val nameCard: String,
    val maskCard: String,
    val titleDescr: String,
    val description: String,
    val groupId: String,
    val dateCard: String,
    val actionCode: String,
    val card: ClCard?
) : BaseItem(viewType, id, titleText)
