/*
 * Handles the credit conditions step. showOffer stores the condition text in base64, showPdf
 * passes it to the view's permission request, and confirm submits the conditions only when the
 * user has agreed.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.presenters

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.ConditionsCreditView

class ConditionsCreditPresenter(private val controller: SelectionCreditController, val view: ConditionsCreditView) : BasePresenter<SelectionCreditController, ConditionsCreditView>(controller, view) {

    var base64 = ""

    fun showOffer() {
        controller.getConditionOrderCreditText { base64 = it }
    }

    fun showPdf() {
        view.requestPermission(base64)
    }

    fun confirm(isConfirm: Boolean) {
            when (isConfirm) {
                true ->
            controller.putConditionOrderCredit { view.showAgreementCredit() }
            else -> view.showDialog("Подтвердите условия кредитования")}

    }

}
