/*
 * Dagger component scoped @Singleton and built from PreferencesModule. Each inject method fills
 * the @Inject members of the presenter or controller passed to it. Any of them that ask for
 * PreferencesHelper get the same instance for the life of one component. The overloads are chosen
 * by the argument's static type.
 */
package com.pelvolin.solutionbank.base.dagger

import com.pelvolin.solutionbank.credits.CreditPresenter
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.ConditionsCreditPresenter
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.SelectionCardEnrollmentPresenter
import com.pelvolin.solutionbank.mpz.domain.MpzCreditController
import com.pelvolin.solutionbank.retail.domains.RetailController
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [(PreferencesModule::class)])
interface AppComponent {
    fun inject(creditPresenter: CreditPresenter)
    fun inject(selectionCreditController: SelectionCreditController)
    fun inject(conditionsCreditPresenter: ConditionsCreditPresenter)
    fun inject(selectCardEnrollmentPresenter: SelectionCardEnrollmentPresenter)
    fun inject(mpzCreditController: MpzCreditController)
    fun inject(retailController: RetailController)
}
