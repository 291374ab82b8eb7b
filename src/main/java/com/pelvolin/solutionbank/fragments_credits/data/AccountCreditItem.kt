/*
 * List item for an account credit. It adds a description and reject and confirm enable flags to
 * the BaseItem fields.
 */
package com.pelvolin.solutionbank.fragments_credits.data

import com.pelvolin.solutionbank.base.BaseItem

class AccountCreditItem(
        viewType: Int,
        id: String,
        titleText: String,

        val description: String,
        val enableReject: Boolean,
        val enableConfirm: Boolean

) : BaseItem(viewType, id, titleText)
