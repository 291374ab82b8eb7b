/*
 * Screen callbacks for picking a dictionary entry: setData fills the list, setChecked receives the
 * chosen item, and onBack leaves the screen.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.BaseViewInterface
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryItem

interface DictionaryView : BaseViewInterface{
    fun onBack()
    fun setData(items: List<DictionaryItem>)
    fun setChecked(item: DictionaryItem)
}
