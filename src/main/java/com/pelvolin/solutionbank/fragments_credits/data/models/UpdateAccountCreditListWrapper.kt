package com.pelvolin.solutionbank.fragments_credits.data.models

/**
 * Posted on the bus when a credit application was sent, so the credit list is reloaded.
 */
class UpdateAccountCreditListWrapper(val message: String)
