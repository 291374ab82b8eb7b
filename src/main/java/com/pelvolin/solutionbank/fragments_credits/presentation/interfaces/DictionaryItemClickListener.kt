/*
 * Click callback for a dictionary list row, extending BaseItemClickListener with a handler that
 * receives the tapped DictionaryItem.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.base.BaseItemClickListener
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryItem

interface DictionaryItemClickListener : BaseItemClickListener {
    fun onClickDictionary(item: DictionaryItem)
}
