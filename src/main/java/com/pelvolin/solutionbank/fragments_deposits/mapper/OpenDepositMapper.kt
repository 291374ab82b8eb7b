/*
 * Finds which cards and current accounts a new deposit may be linked to or funded from, turns them
 * into product items, and builds the request that opens the deposit. The LTCONTRACTNUM and
 * FROMCONTRACT attributes carry restriction entries whose value starts with an id before the first
 * ";". That id is matched against the card sheets or deposits held in ClMainSys. The matched cards
 * and accounts are then mapped to ClProductItem lists. applyRequestForCurrencyAccount reads the
 * same attribute list together with the chosen current account. The object keeps no state of its
 * own.
 */
package com.pelvolin.solutionbank.fragments_deposits.mapper

import com.pelvolin.solutionbank.classes.depo.ClDepoAttr
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj
import com.pelvolin.solutionbank.classes_bank_obj.ClCard
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit
import com.pelvolin.solutionbank.classes_sys.ClMainSys
import com.pelvolin.solutionbank.classes_sys.ClProductItem
import com.pelvolin.solutionbank.fragments_deposits.data.OpenDepositFromCurrentAccount
import com.pelvolin.solutionbank.fragments_deposits.data.OpenDepositFromCurrentAccount.Condition
import com.pelvolin.solutionbank.fragments_deposits.data.OpenDepositFromCurrentAccount.DepositAttribute
import com.pelvolin.solutionbank.fragments_deposits.data.OpenDepositFromCurrentAccount.RetailDeposit

object OpenDepositMapper {

    /**
     * For each entry of the first LTCONTRACTNUM attribute, this adds every card of the card sheet
     * whose id equals the entry's leading id. For example, the value "123;x" selects sheet "123".
     * A missing attribute, a null mainSys or an unmatched id only makes the list shorter, down to
     * empty. Two entries naming the same sheet add its cards twice.
     */
    fun applyLtContractNumCards(mainSys: ClMainSys?, attr: List<ClDepoAttr>?): List<ClCard> {
        val card = ArrayList<ClCard>()
        attr
            ?.firstOrNull { it.attributeCode == "LTCONTRACTNUM" }
            ?.arrAncets
            ?.forEach { ancets ->
                val ltContractNum = ancets.value.split(";").firstOrNull()
                // split always returns at least one element, so a value with no ";" is used whole
                // as the id.
                mainSys?.arrCardShets
                    ?.firstOrNull { it.id == ltContractNum }
                    ?.arrCards
                    ?.forEach { card.add(it) }
            }
        return card
    }

    fun applyLtContractNumProductCardsItems(clcards: List<ClCard>): List<ClProductItem> {
        // Cards get the constant 1, the same as in applyFromContractCardsItems.
        return clcards.map { card -> ClProductItem(1, card.id) }
    }

    fun applyLtContractNumCurrentAccount(
        mainSys: ClMainSys?,
        attr: List<ClDepoAttr>?
    ): List<ClDeposit> {
        val deposietsArray = ArrayList<ClDeposit>()
        // At most one deposit is added per entry, taken from the first id match, and entries with
        // no match are skipped.
        attr?.firstOrNull { it.attributeCode == "LTCONTRACTNUM" }
            ?.arrAncets
            ?.forEach { ancets ->
                val ltContractNum = ancets.value.split(";").firstOrNull()
                val deposits = mainSys?.arrDeposits?.firstOrNull { it.id == ltContractNum }
                deposits?.let { deposietsArray.add(it) }
            }
        return deposietsArray
    }

    fun applyLtContractNumCurrentAccountProductItems(clCurrentAccount: List<ClDeposit>): List<ClProductItem> {
        // Current accounts get the constant 10 with false, matching
        // applyFromContractCurrentAccountProductItems.
        return clCurrentAccount.map { deposit -> ClProductItem(10, deposit.id, false) }
    }

    /**
     * Uses the same lookup as applyLtContractNumCards, but reads the FROMCONTRACT attribute.
     */
    fun applyFromContractCards(mainSys: ClMainSys?, attr: List<ClDepoAttr>?): List<ClCard> {
        val card = ArrayList<ClCard>()
        attr
            ?.firstOrNull { it.attributeCode == "FROMCONTRACT" }
            ?.arrAncets
            ?.forEach { ancets ->
                val ltContractNum = ancets.value.split(";").firstOrNull()
                mainSys?.arrCardShets
                    ?.firstOrNull { it.id == ltContractNum }
                    ?.arrCards
                    ?.forEach { card.add(it) }
            }
        return card
    }

    fun applyFromContractCardsItems(clcards: List<ClCard>): List<ClProductItem> {
        return clcards.map { card -> ClProductItem(1, card.id) }
    }

    /**
     * Uses the same lookup as applyLtContractNumCurrentAccount, but reads the FROMCONTRACT
     * attribute.
     */
    fun applyFromContractCurrentAccount(
        mainSys: ClMainSys?,
        attr: List<ClDepoAttr>?
    ): List<ClDeposit> {
        val deposietsArray = ArrayList<ClDeposit>()
        attr?.firstOrNull { it.attributeCode == "FROMCONTRACT" }
            ?.arrAncets
            ?.forEach { ancets ->
                val ltContractNum = ancets.value.split(";").firstOrNull()
                val deposits = mainSys?.arrDeposits?.firstOrNull { it.id == ltContractNum }
                deposits?.let { deposietsArray.add(it) }
            }
        return deposietsArray
    }

    fun applyFromContractCurrentAccountProductItems(clCurrentAccount: List<ClDeposit>): List<ClProductItem> {
        return clCurrentAccount.map { deposit -> ClProductItem(10, deposit.id, false) }
    }

    /**
     * Cards win: it searches the flat arrCard list, not the card sheets, and looks in arrDeposits
     * only when no card has the id. It returns null when neither list matches or clMainSys is
     * null.
     */
    fun searchProduct(id: String, clMainSys: ClMainSys?): ClBaseBankObj? {
        val card = clMainSys?.arrCard?.find { it.id == id }
        return card ?: clMainSys?.arrDeposits?.find { it.id == id }
    }

    fun applyRequestForCurrencyAccount(
        productCode: String?,
        currency: String?,
        payPass: String?,
        currentAccount: ClDeposit,
        attr: List<ClDepoAttr>?
    ): OpenDepositFromCurrentAccount {
        // The four known attributes go first in the fixed order AMOUNT, PERIOD, LTCONTRACTNUM,
        // FROMCONTRACT, and the rest follow in input order. An absent known attribute still yields
        // an entry, with null fields.
        var listAttr = arrayListOf<DepositAttribute>()
        val amount = attr?.firstOrNull { it.attributeCode == "AMOUNT" }
        val ltContractNum = attr?.firstOrNull { it.attributeCode == "LTCONTRACTNUM" }
        val period = attr?.firstOrNull { it.attributeCode == "PERIOD" }
        val fromContract = attr?.firstOrNull { it.attributeCode == "FROMCONTRACT" }
        listAttr.add(
            DepositAttribute().apply {
                attributeCode = amount?.attributeCode
                attributeName = amount?.attributeName
                attributeType = amount?.attributeType
                // toString on a null Boolean gives the text "null", so this is "true", "false" or
                // "null".
                isRequired = amount?.isRequired.toString()
                attributeValue = amount?.attributeValue
            }
        )
        listAttr.add(
            DepositAttribute().apply {
                attributeCode = period?.attributeCode
                attributeName = period?.attributeName
                attributeType = period?.attributeType
                isRequired = period?.isRequired.toString()
                attributeValue = period?.attributeValue
            }
        )
        // LTCONTRACTNUM is sent with no attributeValue.
        listAttr.add(
            DepositAttribute().apply {
                attributeCode = ltContractNum?.attributeCode
                attributeName = ltContractNum?.attributeName
                attributeType = ltContractNum?.attributeType
                isRequired = ltContractNum?.isRequired.toString()
            }
        )
        listAttr.add(
            DepositAttribute().apply {
                attributeCode = fromContract?.attributeCode
                attributeName = fromContract?.attributeName
                attributeType = fromContract?.attributeType
                isRequired = fromContract?.isRequired.toString()
                // the restriction whose leading id matches the chosen current account
                attributeValue =
                    fromContract?.arrAncets?.firstOrNull { it.value?.split(";")?.first() == currentAccount.id }?.value
            }
        )
        // The remaining attributes are copied without isRequired, so that field keeps whatever
        // DepositAttribute defaults it to.
        attr?.filter {
            it.attributeCode != "AMOUNT" &&
                    it.attributeCode != "LTCONTRACTNUM" &&
                    it.attributeCode != "PERIOD" &&
                    it.attributeCode != "FROMCONTRACT"
        }?.forEach {
            listAttr.add(
                DepositAttribute().apply {
                    attributeCode = it.attributeCode
                    attributeName = it.attributeName
                    attributeType = it.attributeType
                    attributeValue = it.attributeValue
                }
            )
        }
        // The request carries exactly one condition, which holds every collected attribute, under
        // the given product code.
        val condition = Condition(currency, "0", listAttr)
        val retailDeposit = RetailDeposit(productCode, arrayListOf(condition))

        return OpenDepositFromCurrentAccount(payPass, retailDeposit)
    }
}
