/*
 * Hands the offer text supplied at construction straight to the view, substituting an empty string
 * when it is null, without calling the controller.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.presenters

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.OffertView

class OffertPresenter(val controller: SelectionCreditController, val view: OffertView,
                      val value: String?): BasePresenter<SelectionCreditController, OffertView>(controller, view) {

    fun getOffert() {
        view.setOffert(value ?: "")
    }
}
