/*
 * Pairs a message text with its type string as one value.
 */
package com.pelvolin.solutionbank.mpz.data

data class MessageCreditModel(
    val type: String,
    val message: String
)
