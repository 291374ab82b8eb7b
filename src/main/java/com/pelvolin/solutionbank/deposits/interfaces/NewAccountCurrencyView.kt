/*
 * Contract the presenter uses to fill the currency screen: build the tabs, show the items and
 * select a tab.
 */
package com.pelvolin.solutionbank.deposits.interfaces

import com.pelvolin.solutionbank.BaseViewInterface
import com.pelvolin.solutionbank.deposits.models.NewAccountCurrencyItem

interface NewAccountCurrencyView: BaseViewInterface {
    fun showAccounts(items: List<NewAccountCurrencyItem>)

    fun initTabs(currencies: List<String>)

    fun selectTab(index: Int)
}
