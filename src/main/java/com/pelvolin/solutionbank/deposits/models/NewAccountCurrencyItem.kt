/*
 * Plain holder for one currency list row; it has no custom equality.
 */
package com.pelvolin.solutionbank.deposits.models

class NewAccountCurrencyItem(val id: String,
                             val title: String,
                             val currencyCode: Int,
                             val productCode: Long)
