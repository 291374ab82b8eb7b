/*
 * Represents one selectable dictionary entry as a BaseItem with a mutable checked flag.
 */
package com.pelvolin.solutionbank.fragments_credits.data.items

import com.pelvolin.solutionbank.base.BaseItem

class DictionaryItem(
    viewType: Int,
    id: String,
    titleText: String,
    isChecked: Boolean
) : BaseItem(viewType, id, titleText) {
    var isChecked: Boolean = isChecked
}
