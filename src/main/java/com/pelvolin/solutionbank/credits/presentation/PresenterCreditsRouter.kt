/*
 * Presenter for the credits router that only passes the credit controller and view to
 * BasePresenter and adds no behaviour.
 */
package com.pelvolin.solutionbank.credits.presentation

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.credits.CreditController

class PresenterCreditsRouter(creditController: CreditController<BaseSignedActivity>, viewInterface: CreditsRouterView) : BasePresenter<CreditController<BaseSignedActivity>, CreditsRouterView>(creditController, viewInterface) {
}
