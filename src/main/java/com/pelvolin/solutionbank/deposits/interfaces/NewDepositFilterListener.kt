/*
 * Single-method callback that passes the selected strings and an integer type.
 */
package com.pelvolin.solutionbank.deposits.interfaces

fun interface NewDepositFilterListener {
    fun onFilterItemClicked(selectedItems: ArrayList<String>, type: Int)
}
