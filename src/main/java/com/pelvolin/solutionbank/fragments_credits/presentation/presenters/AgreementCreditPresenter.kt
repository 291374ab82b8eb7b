/*
 * Drives the credit agreement step. showLink passes the controller's agreement link to the view,
 * showOffer stores the condition text that showPdf hands to the view's permission request, and
 * next checks the SMS code and the confirmation before submitting the agreement.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.presenters

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.SolutionBankApplication
import com.pelvolin.solutionbank.fragments_credits.data.models.AgreementCreditCompleteWrapper
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.AgreementCreditView

class AgreementCreditPresenter(private val controller: SelectionCreditController, val view: AgreementCreditView) : BasePresenter<SelectionCreditController, AgreementCreditView>(controller, view) {

    /**
     * Set only by the showOffer callback, so showPdf called before that callback passes the
     * initial value.
     */
    var base64 = ""

    fun showLink() {
        controller.getLinkAgreementCredit { view.showLink(it) }
    }

    fun showPdf() {
        view.requestPermission(base64)
    }

    fun showOffer() {
        controller.getConditionOrderCreditText { base64 = it }
    }

    fun next(isConfirm: Boolean, sms: String) {
        when {
            // A blank or whitespace-only code is checked first, so the confirmation message shows
            // only once a code is entered.
            sms.trim().isEmpty() -> view.showDialog("Введите SMS-код")
            isConfirm -> controller.agreementCredit(sms) {
                // The agreement result goes out on the application bus before the view opens the
                // credit account list.
                SolutionBankApplication.getBus().post(AgreementCreditCompleteWrapper(it))
                view.showListAccountsCredit()

            }
            else -> view.showDialog("Подтвердите условия кредитного договора")
        }
    }

    fun sendSms() {
        // The empty callback ignores the send result.
        controller.sendSms {}
    }

}
