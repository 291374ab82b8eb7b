/*
 * Declares an empty view contract for credit routing that adds nothing to BaseViewInterface.
 */
package com.pelvolin.solutionbank.credits.presentation

import com.pelvolin.solutionbank.BaseViewInterface

interface CreditsRouterView : BaseViewInterface {
}
