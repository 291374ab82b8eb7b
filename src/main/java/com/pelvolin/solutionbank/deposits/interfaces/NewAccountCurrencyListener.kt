/*
 * Callback fired when a currency list item is clicked.
 */
package com.pelvolin.solutionbank.deposits.interfaces

import com.pelvolin.solutionbank.deposits.models.NewAccountCurrencyItem

fun interface NewAccountCurrencyListener {
    fun onItemClick(item: NewAccountCurrencyItem)
}
