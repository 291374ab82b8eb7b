package com.pelvolin.solutionbank.mpz.data

/**
 * The error text of a credit step (the server's ext-info), shown to the client.
 */
data class ErrorCreditModel(
    val message: String
)
