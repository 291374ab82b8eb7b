/*
 * Titled button row whose view type and per-process random ID are shared by every instance.
 */
package com.pelvolin.solutionbank.retail.data

import com.pelvolin.solutionbank.base.BaseItem
import java.util.UUID

class RetailButtonItem(title: String) : BaseItem(RetailButtonItem.VIEW_TYPE, RetailButtonItem.ID, title) {

    companion object {
        val VIEW_TYPE: Int = -2
        val ID: String = UUID.randomUUID().toString()
    }
}
