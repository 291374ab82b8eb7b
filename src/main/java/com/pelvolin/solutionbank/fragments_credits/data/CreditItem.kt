/*
 * List item that carries a ClCredit along with the view type, id and title it passes to BaseItem.
 */
package com.pelvolin.solutionbank.fragments_credits.data

import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit

class CreditItem(
        viewType: Int,
        id: String,
        titleText: String,

        val credit: ClCredit

) : BaseItem(viewType, id, titleText)
