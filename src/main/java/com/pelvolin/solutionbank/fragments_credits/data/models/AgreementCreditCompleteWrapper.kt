package com.pelvolin.solutionbank.fragments_credits.data.models

/**
 * Posted on the bus when the credit agreement was confirmed; message is the server's answer.
 */
class AgreementCreditCompleteWrapper(val message: String)
