/*
 * Screen callbacks for the credit agreement step: messages, offer and link text, a base64
 * permission request, and opening the credit account list.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces

import com.pelvolin.solutionbank.BaseViewInterface

interface AgreementCreditView : BaseViewInterface {
    fun showDialog(message: String)
    fun showOffer(text: String)
    fun showListAccountsCredit()
    fun requestPermission(base64: String)
    fun showLink(text: String)
}
