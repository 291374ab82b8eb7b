/*
 * Drives the currency-tab screen for picking a new deposit account. onViewCreated builds one tab
 * per distinct currency found in the accounts' percent rows, with BYN first, then selects the tab
 * for currencyCode if it has one. onTabSelected lists one item per matching percent row.
 * onItemClick maps the chosen item back to its account by product code and passes it to the
 * controller. The constructor's accounts list is the only data the three handlers share.
 */
package com.pelvolin.solutionbank.deposits.presenters

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.classes.depo.ClDepoMain
import com.pelvolin.solutionbank.deposits.DepositController
import com.pelvolin.solutionbank.deposits.interfaces.NewAccountCurrencyListener
import com.pelvolin.solutionbank.deposits.interfaces.NewAccountCurrencyView
import com.pelvolin.solutionbank.deposits.models.NewAccountCurrencyItem
import com.pelvolin.solutionbank.deposits.models.NewAccountModel
import com.pelvolin.solutionbank.enums.enumCurrency
import java.util.UUID

class NewAccountCurrencyPresenter(
        private val accounts: List<ClDepoMain>,
        controller: DepositController,
        view: NewAccountCurrencyView,
        val currencyCode: Int?
) : BasePresenter<DepositController, NewAccountCurrencyView>(controller, view), NewAccountCurrencyListener {

    fun onViewCreated() {
        // Example: rows USD, BYN, EUR and USD give the distinct tags [USD, BYN, EUR], which sort
        // to [BYN, USD, EUR]. The sort is stable, so the other currencies keep their first-seen
        // order.
        val currencyTags: List<String> = accounts.flatMap { account ->
            account.arrPercentRow.map { enumCurrency.valueOf(it.currency).name }
        }.distinct().sortedWith(Comparator { tag1: String, tag2: String ->
            when {
                tag1 == enumCurrency.BYN.name -> -1
                tag2 == enumCurrency.BYN.name -> 1
                else -> 0
            }
        })

        `interface`.initTabs(currencyTags)

        // Выбираем валюту по-умолчанию
        if (this.currencyCode != null) {
            val tag = enumCurrency.valueOf(this.currencyCode).name
            val index = currencyTags.indexOf(tag)
            // When no tab matches the code, no tab is selected.
            if (index != -1) {
                `interface`.selectTab(index)
            }
        }
    }

    fun onTabSelected(tag: String?) {
        val accountsWithTypes = ArrayList<NewAccountCurrencyItem>()
        accounts
                .filter { account ->
                    account.arrPercentRow.map { enumCurrency.valueOf(it.currency).name }.contains(tag)
                }
                .forEach { account ->
                    accountsWithTypes.addAll(
                            account.arrPercentRow
                                    .filter { enumCurrency.valueOf(it.currency).name == tag }
                                    .map { it.currency }
                                    .map {
                                        // Each row yields its own item, so an account with two
                                        // rows in this currency appears twice. Ids are random and
                                        // change on every tab selection.
                                        NewAccountCurrencyItem(
                                                id = UUID.randomUUID().toString(),
                                                title = account.productName,
                                                currencyCode = it,
                                                productCode = account.productCode)
                                    }
                    )
                }
        `interface`.showAccounts(accountsWithTypes)
    }

    override fun onItemClick(item: NewAccountCurrencyItem) {
        // The first account with the item's product code wins. If none matches, the click does
        // nothing.
        val account: ClDepoMain? = accounts.find { it.productCode == item.productCode }
        account?.let {
            controller.askUserInfoForAccount(NewAccountModel(it, item.currencyCode))
        }
    }
}
