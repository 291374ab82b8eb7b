/*
 * Turns deposit attributes into the bank products they point at and into a refill request body.
 * Entries under the "LTCONTRACTNUM" or "FROMCONTRACT" attribute hold values whose first
 * ";"-separated field is an id, which is looked up in the card sheets or deposits of ClMainSys.
 * The cards and accounts found are mapped to ClProductItem entries, and searchProduct resolves an
 * id back to a card or deposit. applyRequestRefillCurrencyAccount wraps the amount and source
 * account in a condition and places it under a deposit or account key chosen by the URL.
 */
package com.pelvolin.solutionbank.fragments_deposits.mapper

import com.pelvolin.solutionbank.classes.depo.ClDepoAttr
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj
import com.pelvolin.solutionbank.classes_bank_obj.ClCard
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit
import com.pelvolin.solutionbank.classes_sys.ClMainSys
import com.pelvolin.solutionbank.classes_sys.ClProductItem
import com.pelvolin.solutionbank.classes_sys.Constants
import com.pelvolin.solutionbank.fragments_deposits.data.RefillCurrentAccount

object RefillMapper {
    /**
     * Only the first attribute with the code is read. For each entry, a value such as "A1;x"
     * yields id "A1", and the card sheet with that id adds all its cards. Entries with no matching
     * sheet are skipped. A null mainSys or attr, or no such attribute, gives an empty list.
     */
    fun applyCardsForLtContractNum(mainSys: ClMainSys?, attr: List<ClDepoAttr>?): List<ClCard> {
        val listCards = mutableListOf<ClCard>()
        attr
            ?.find {attr->
                attr.attributeCode == "LTCONTRACTNUM"
            }
            ?.arrAncets
            ?.forEach { restrict ->
                val cardShet = restrict.value.split(";")
                    .firstOrNull()
                    ?.let { id ->
                        mainSys?.arrCardShets?.find { cardShet ->
                            cardShet.id == id
                        }
                    }
                // A sheet adds every card it holds, so two entries naming the same sheet add its
                // cards twice; duplicates are not removed.
                cardShet?.arrCards?.forEach { card ->
                    listCards.add(card)
                }
            }
        return listCards
    }

    /**
     * Works like the card lookup above but searches deposits, so each entry adds at most one
     * account.
     */
    fun applyCurrentAccountForLtContractNum(mainSys: ClMainSys?, attr: List<ClDepoAttr>?): List<ClDeposit> {
        val listCurrentAccount = mutableListOf<ClDeposit>()
        attr
            ?.find {attr->
                attr.attributeCode == "LTCONTRACTNUM"
            }
            ?.arrAncets
            ?.forEach {restrict ->
                val currentAccount = restrict.value.split(";")
                    .firstOrNull()
                    ?.let{ id->
                        mainSys?.arrDeposits?.find{deposit->
                            deposit.id == id
                        }
                    }
                currentAccount?.let {
                    listCurrentAccount.add(it)
                }
            }
        return listCurrentAccount
    }

    /**
     * Same lookup as applyCardsForLtContractNum, but it reads the "FROMCONTRACT" attribute
     * instead.
     */
    fun applyCardsFromContract(mainSys: ClMainSys?, attr: List<ClDepoAttr>?): List<ClCard> {
        val listCards = mutableListOf<ClCard>()
        attr
            ?.find {attr->
                attr.attributeCode == "FROMCONTRACT"
            }
            ?.arrAncets
            ?.forEach { restrict ->
                val cardShet = restrict.value.split(";")
                    .firstOrNull()
                    ?.let { id ->
                        mainSys?.arrCardShets?.find { cardShet ->
                            cardShet.id == id
                        }
                    }
                cardShet?.arrCards?.forEach { card ->
                    listCards.add(card)
                }

            }
        return listCards
    }

    fun applyCurrentAccountFromContract(
        mainSys: ClMainSys?,
        attr: List<ClDepoAttr>?
    ): List<ClDeposit> {
        val listCurrentAccount = mutableListOf<ClDeposit>()
        attr
            ?.find { attr ->
                attr.attributeCode == "FROMCONTRACT"
            }
            ?.arrAncets
            ?.forEach { restrict ->
                val id = restrict.value?.split(";")
                    ?.firstOrNull()
                val currentAccount = mainSys?.arrDeposits?.find { deposit ->
                    deposit.id == id
                }
                currentAccount?.let {
                    listCurrentAccount.add(it)
                }
            }
        return listCurrentAccount
    }

    fun applyCardsProductItems(clcards: List<ClCard>): List<ClProductItem> {
        // Keeps the input order, one item per card; an empty list gives an empty list.
        val productItems = clcards.map { clcard ->
            // product type 1: card
            ClProductItem(1, clcard.id)
        }
        return productItems
    }

    fun applyCurrentAccountProductItems(clCurrentAccount: List<ClDeposit>): List<ClProductItem> {
        val productItems = clCurrentAccount.map { currentAccount ->
            // product type 10: current account
            ClProductItem(10, currentAccount.id, false)
        }
        return productItems
    }

    /**
     * Cards come from arrCard, not the card sheets, and are checked first, so a card wins over a
     * deposit with the same id. A null clMainSys returns null.
     */
    fun searchProduct(id: String, clMainSys: ClMainSys?): ClBaseBankObj? {
        val cards = clMainSys?.arrCard
        cards?.find { it.id == id}?.let {
            return it
        }
        val currentAccount = clMainSys?.arrDeposits
        return currentAccount?.find { it.id == id }
    }

    fun applyRequestRefillCurrencyAccount(
        productCode: String?,
        currency: String?,
        payPass: String?,
        currentAccount: ClDeposit,
        contractNum: String,
        ibanNum: String,
        amount: String,
        attr: List<ClDepoAttr>?,
        urlAttr: String
    ): RefillCurrentAccount {
        // If no "AMOUNT" attribute exists, the code, name and type fields below are null, and
        // isRequired becomes the text "null", since toString on a null Boolean gives "null".
        val attrAmount = attr?.firstOrNull{
            it.attributeCode == "AMOUNT"
        }
        val attrFromContract = attr?.firstOrNull{
            it.attributeCode == "FROMCONTRACT"
        }
        val listAttributesProducts = listOf(
            RefillCurrentAccount.DepositAttribute(
                attributeCode = attrAmount?.attributeCode,
                attributeName = attrAmount?.attributeName,
                attributeType = attrAmount?.attributeType,
                isRequired = attrAmount?.isRequired.toString(),
                attributeValue = amount
            ),
            RefillCurrentAccount.DepositAttribute(
                attributeCode = attrFromContract?.attributeCode,
                attributeName = attrFromContract?.attributeName,
                attributeType = attrFromContract?.attributeType,
                isRequired = attrFromContract?.isRequired.toString(),
                attributeValue = attrFromContract
                    ?.arrAncets
                    ?.firstOrNull {
                        // The first ";" field of each entry is compared to the account id, but the
                        // whole entry value is sent. For account "D7", the entry "D7;name" yields
                        // attributeValue "D7;name". split always returns at least one element, so
                        // first() cannot throw here.
                        it.value?.split(";")?.first() == currentAccount.id
                    }?.value
            )
        )
        // The condition holds both attributes in a fixed order, amount first and source account
        // second, even when either attribute is missing.
        val listCondition = listOf(
            RefillCurrentAccount.Condition(
                currency = currency,
                depositAttribute = listAttributesProducts
            )
        )
        val refillCurrentAccount = RefillCurrentAccount.RetailDeposit(
            productCode = productCode,
            contractNum = contractNum,
            ibanNum = ibanNum,
            condition = listCondition
        )
        // The same body goes under retailDeposit or retailAccount, depending on which constant
        // urlAttr equals. Any other URL returns a request with only payPass, and the built body is
        // dropped.
        return when (urlAttr) {
            Constants.URL_DEPO_ADD_CONDITION -> {
                RefillCurrentAccount(
                    payPass = payPass,
                    retailDeposit = refillCurrentAccount
                )
            }
            Constants.URL_ACCOUNT_ADD_CONDITION -> {
                RefillCurrentAccount(
                    payPass = payPass,
                    retailAccount = refillCurrentAccount
                )
            }
            else -> RefillCurrentAccount(
                payPass = payPass
            )
        }
    }
}
