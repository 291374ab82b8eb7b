/*
 * Holds three strings, with value-based equality and copy from data class.
 */
package com.pelvolin.solutionbank.fragments_credits.data.models

data class ExpressionsModel (
    val onValue: String,
    val hide: String,
    val show: String
)
