/*
 * Screen callbacks for the credit conditions step: messages, offer text, a base64 permission
 * request, and moving on to the agreement screen.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.BaseViewInterface

interface ConditionsCreditView : BaseViewInterface {
    fun showDialog(message: String)
    fun showOffer(text: String)
    fun showAgreementCredit()
    fun requestPermission(base64: String)
}
