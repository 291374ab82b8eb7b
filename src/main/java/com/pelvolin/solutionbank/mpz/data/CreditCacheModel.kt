/*
 * Pairs an id with a CreditResponse that may be null.
 */
package com.pelvolin.solutionbank.mpz.data

data class CreditCacheModel(
    val id: String,
    val response: CreditResponse?
)
