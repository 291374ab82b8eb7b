/*
 * Screen callbacks to show offer text through setOffert and to go back.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.BaseViewInterface

interface OffertView : BaseViewInterface{
    fun setOffert(value: String)
    fun back()
}
