/*
 * Row click callback for card selection, adding to HeaderClickListener a handler that receives the
 * tapped SelectionCardItem.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.base.HeaderClickListener
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionCardItem

interface SelectionCardItemClickListener : HeaderClickListener{
    fun onClickSelectionCard(item: SelectionCardItem)
}
