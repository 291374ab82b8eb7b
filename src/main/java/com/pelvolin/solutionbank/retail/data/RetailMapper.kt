/*
 * Turns a retail transfer model into a request DTO and a server response into the ordered list of
 * screen items, covering deposit-interest withdrawal and moving money out of or closing a current
 * account. applyRequest and applyResponse both branch on model.type compared with RetailActionType
 * ordinals, so the same model must drive both calls for the branches to match. Each response
 * branch appends items in this order: payment source (optional when closing to a card), amount
 * (only when the response has an AMOUNT attribute), pass confirmation, then action button. Source
 * choices come either from LTCONTRACTNUM value restrictions resolved through ClMainSys, or from
 * the user's valid cards in the product currency.
 */
package com.pelvolin.solutionbank.retail.data

import android.content.res.Resources
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.base.common.doubleFromServer
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit
import com.pelvolin.solutionbank.classes_sys.ClMainSys
import com.pelvolin.solutionbank.enums.enumCurrency
import com.pelvolin.solutionbank.retail.presentation.enums.RetailActionType

object RetailMapper {
    /**
     * Attribute code whose value restrictions carry the candidate source contracts, each as a
     * ';'-separated value whose second segment is read as the product id (see parseProductIdList).
     */
    const val LTCONTRACTNUM = "LTCONTRACTNUM"
    /**
     * Attribute code for the transfer amount; its first two value restrictions are read as the
     * minimum and maximum.
     */
    const val AMOUNT = "AMOUNT"
    const val FROMCONTRACT = "FROMCONTRACT"

    /**
     * Returns null for any type outside the five handled actions, so callers must handle a missing
     * request. Both withdraw-percents actions share one request builder; the destination (account
     * or card) only changes the response items.
     */
    fun applyRequest(model: RetailTransferModel): RetailDto? {
        return if (model.type == RetailActionType.WITHDRAW_PERCENTS_TO_ACCOUNT.ordinal ||
            model.type == RetailActionType.WITHDRAW_PERCENTS_TO_CARD.ordinal
        ) applyRequestWithdrawPercents(model)
        else if (model.type == RetailActionType.WITHDRAW_FROM_CURR_ACC_TO_BPK.ordinal) applyRequestWithdrawFromCurrentAccountToBPK(model)
        else if (model.type == RetailActionType.CLOSE_CURR_ACC_TO_ACC.ordinal ||
            model.type == RetailActionType.CLOSE_CURR_ACC_TO_BPK.ordinal)
            applyRequestToCloseAcc(model)
        else null
    }

    fun applyResponse(dto: RetailResponseDto?,
                      model: RetailTransferModel,
                      clMainSys: ClMainSys,
                      resources: Resources): List<BaseItem> {
        // Unknown types give an empty item list rather than null, unlike applyRequest.
        return if (model.type == RetailActionType.WITHDRAW_PERCENTS_TO_ACCOUNT.ordinal)
            applyResponseWithdrawPercentsToAccount(dto, clMainSys, resources)
        else if (model.type == RetailActionType.WITHDRAW_PERCENTS_TO_CARD.ordinal)
            applyResponseWithdrawPercentsToCard(dto, clMainSys, resources, model.product?.currency)
        else if (model.type == RetailActionType.WITHDRAW_FROM_CURR_ACC_TO_BPK.ordinal)
            applyResponseWithdrawFromCurrentAccountToBPK(dto, clMainSys, resources, model.product?.currency)
        else if (model.type == RetailActionType.CLOSE_CURR_ACC_TO_BPK.ordinal)
            // The card source is shown only for a positive product amount: a null amount counts as
            // 0.0, so e.g. null or 0.0 gives false and 15.5 gives true.
            applyResponseCloseToBpk(dto, clMainSys, resources, model.product?.currency,
                (model.product?.amount ?: .0) > .0, model.product?.amount)
        else if (model.type == RetailActionType.CLOSE_CURR_ACC_TO_ACC.ordinal)
            applyResponseCloseToAcc(dto, clMainSys, resources, model.product?.amount)
        else emptyList()
    }

    /**
     * The close request carries only the contract number and one currency condition, with no
     * productCode; if the product is not a ClDeposit the deposit block stays as RetailDeposit()
     * constructs it.
     */
    private fun applyRequestToCloseAcc(model: RetailTransferModel): RetailDto {
        val depositRequest = RetailDto.RetailDeposit()
        (model.product as? ClDeposit)?.let {
            depositRequest.contractNum = it.id
            depositRequest.condition = listOf(
                RetailDto.Condition(currency = it.currency.code.toString())
            )
        }
        return RetailDto(retailDeposit = depositRequest)
    }

    /**
     * Sets the same fields as the withdraw-percents request (productCode, contract number, one
     * currency condition), but attaches the deposit after construction via run instead of through
     * the constructor.
     */
    private fun applyRequestWithdrawFromCurrentAccountToBPK(model: RetailTransferModel): RetailDto {
        val retailDto = RetailDto()
        val depositRequest = RetailDto.RetailDeposit()
        (model.product as? ClDeposit)?.let {
            depositRequest.productCode = it.productCode
            depositRequest.contractNum = it.id
            // Resetting to an empty list before plus leaves exactly one condition, whatever the
            // deposit held before.
            depositRequest.condition = emptyList()
            depositRequest.condition = depositRequest.condition?.plus(RetailDto.Condition(
                currency = it.currency.code.toString()))
        }
        retailDto.run {
            retailDeposit = depositRequest
        }
        return retailDto
    }

    private fun applyRequestWithdrawPercents(
        model: RetailTransferModel
    ): RetailDto {
        val depositRequest = RetailDto.RetailDeposit()
        (model.product as? ClDeposit)?.let {
            depositRequest.productCode = it.productCode
            depositRequest.contractNum = it.id
            depositRequest.condition = emptyList()
            depositRequest.condition = depositRequest.condition?.plus(RetailDto.Condition(
                currency = it.currency.code.toString()))
        }
        return RetailDto(depositRequest)
    }

    private fun applyResponseCloseToAcc(
        dto: RetailResponseDto?,
        clMainSys: ClMainSys,
        resources: Resources,
        productAmount: Double?
    ): List<BaseItem> {
        val arrItemRes = emptyList<BaseItem>()
        // Closing to an account reads the source contracts from retailAccount, while withdrawing
        // percents to an account reads them from retailDeposits; in both, only the first entry's
        // first condition is searched.
        val attr = dto?.retailAccount?.    firstOrNull()?.condition?.firstOrNull()?.depositAttribute?.find { it.attributeCode == LTCONTRACTNUM }
        return arrItemRes
            .plus(applyPaymentSource(resources.getString(R.string.from_account),
                parseFirstValidPaymentSource(parseProductIdList(attr), clMainSys),
                parseProductIdList(attr)))
            .let {
                // The amount is locked (not editable) and falls back to the product's own amount
                // when attributeValue or its doubleFromServer result is null; no amount item is
                // added when the AMOUNT attribute is absent.
                applyAmount(dto, resources, isFixedAmount = true, productAmount)?.let { amount -> it + amount } ?: it
            }
            .plus(applyConfirmation(resources.getString(R.string.payPass), clMainSys.user.isPassExists))
            .plus(applyButton(resources.getString(R.string.close)))
    }

    private fun applyResponseCloseToBpk(
        dto: RetailResponseDto?,
        clMainSys: ClMainSys,
        resources: Resources,
        currency: enumCurrency?,
        isNeedSource: Boolean,
        productAmount: Double?
    ): List<BaseItem> {
        var arrItemRes = emptyList<BaseItem>()
        // Candidates are the user's valid cards in the product currency; the first is preselected
        // and all their ids are offered, or an empty id list if the lookup gives null.
        val cardsWithCurrency = clMainSys.getArrValidCardWithCurrency(currency)

        // Выбор карты отображается только при положительной сумме продукта
        if (isNeedSource) {
            arrItemRes = arrItemRes.plus(applyPaymentSource(resources.getString(R.string.from_card),
                cardsWithCurrency.firstOrNull(), cardsWithCurrency?.map { it.id } ?: emptyList()))
        }
        return arrItemRes
            .let {
                applyAmount(dto, resources, isFixedAmount = true, productAmount)?.let { amount -> it + amount } ?: it
            }
            .plus(applyConfirmation(resources.getString(R.string.payPass), clMainSys.user.isPassExists))
            .plus(applyButton(resources.getString(R.string.close)))
    }

    private fun applyResponseWithdrawPercentsToAccount(
        dto: RetailResponseDto?,
        clMainSys: ClMainSys,
        resources: Resources
    ): List<BaseItem> {
        val arrItemRes = emptyList<BaseItem>()
        val attr = dto?.retailDeposits?.    firstOrNull()?.condition?.firstOrNull()?.depositAttribute?.find { it.attributeCode == LTCONTRACTNUM }
        return arrItemRes
            .plus(applyPaymentSource(resources.getString(R.string.from_account),
                parseFirstValidPaymentSource(parseProductIdList(attr), clMainSys),
                parseProductIdList(attr)))
            .let {
                // Withdrawing percents uses an editable amount with no product-amount fallback.
                applyAmount(dto, resources)?.let { amount -> it + amount } ?: it
            }
            .plus(applyConfirmation(resources.getString(R.string.payPass), clMainSys.user.isPassExists))
            .plus(applyButton(resources.getString(R.string.transfer_button_caption)))
    }

    private fun applyResponseWithdrawPercentsToCard(dto: RetailResponseDto?,
                                                    clMainSys: ClMainSys,
                                                    resources: Resources,
                                                    currency: enumCurrency?): List<BaseItem> {
        var arrItemRes = emptyList<BaseItem>()
        val cardsWithCurrency = clMainSys.getArrValidCardWithCurrency(currency)
        arrItemRes = arrItemRes.plus(applyPaymentSource(resources.getString(R.string.from_card),
            cardsWithCurrency.firstOrNull(), cardsWithCurrency?.map { card -> card.id } ?: emptyList()))
        return arrItemRes.
            let {
                applyAmount(dto, resources)?.let { amount -> it + amount } ?: it
            }
            .plus(applyConfirmation(resources.getString(R.string.payPass), clMainSys.user.isPassExists))
            .plus(applyButton(resources.getString(R.string.transfer_button_caption)))
    }

    /**
     * Builds the same items as the percents-to-card branch: card source from valid cards in the
     * product currency, editable amount, confirmation and transfer button.
     */
    private fun applyResponseWithdrawFromCurrentAccountToBPK(dto: RetailResponseDto?,
                                                             clMainSys: ClMainSys,
                                                             resources: Resources,
                                                             currency: enumCurrency?): List<BaseItem> {
        var arrItemRes = emptyList<BaseItem>()
        val cardsWithCurrency = clMainSys.getArrValidCardWithCurrency(currency)
        arrItemRes = arrItemRes.plus(applyPaymentSource(resources.getString(R.string.from_card),
            cardsWithCurrency.firstOrNull(), cardsWithCurrency?.map { it.id } ?: emptyList()))
        return arrItemRes
            .let {
                applyAmount(dto, resources)?.let { amount -> it + amount } ?: it
            }
            .plus(applyConfirmation(resources.getString(R.string.payPass), clMainSys.user.isPassExists))
            .plus(applyButton(resources.getString(R.string.transfer_button_caption)))
    }

    /**
     * Reads from retailDeposits when that list is non-null, otherwise from retailAccount; an empty
     * retailDeposits list is not skipped, so the lookup then yields null. Returns null whenever
     * the AMOUNT attribute is missing, in which case productAmount is never used.
     */
    private fun applyAmount(dto: RetailResponseDto?,
                            resources: Resources,
                            isFixedAmount: Boolean = false,
                            productAmount: Double? = null): RetailAmountItem? {
        var summHintStr: String? = null

        val attr = (dto?.retailDeposits ?: dto?.retailAccount)?.firstOrNull()?.condition?.firstOrNull()?.depositAttribute?.find { it.attributeCode == AMOUNT }
        val currency = enumCurrency
            .valueOfString((dto?.retailDeposits ?: dto?.retailAccount)?.firstOrNull()?.condition?.firstOrNull()?.currency)
        attr?.let {
            // Restrictions are positional: index 0 is the minimum, index 1 the maximum, each
            // parsed by doubleFromServer.
            val minSumm = it.valueRestriction?.firstOrNull()?.value?.doubleFromServer
            val maxSumm = it.valueRestriction?.getOrNull(1)?.value?.doubleFromServer

            // The hint is built only when both limits parse; e.g. min 10.0 and max 500.0 give the
            // min string and the lowercase max string, formatted with "10.0" and "500.0" plus the
            // currency name, joined by ", ".
            if (minSumm != null && maxSumm != null) {
                summHintStr = resources.getString(R.string.minSumm_with_currency,
                    minSumm.toString(), currency.name) +
                        ", " + resources.getString(R.string.maxSumm_with_currency_not_caps,
                    maxSumm.toString(), currency.name)
            }
        }

        // Both sources may be null, and the item is then still created with a null value.
        val attributeValue = attr?.attributeValue?.doubleFromServer ?: productAmount
        return attr?.let { RetailAmountItem(resources.getString(R.string.summ_not_caps),
                summHintStr, attributeValue,
                attr.valueRestriction?.firstOrNull()?.value?.doubleFromServer,
                attr.valueRestriction?.getOrNull(1)?.value?.doubleFromServer,
                currency, editable = !isFixedAmount) }
    }

    /**
     * The confirmation item gets an empty second field and the user's isPassExists flag.
     */
    private fun applyConfirmation(title: String,
                                  isPassExists: Boolean) =
        RetailConfirmationItem(title, "", isPassExists)

    private fun applyPaymentSource(title: String,
                                   paymentSource: ClBaseBankObj? = null,
                                   listProductId: List<String>) =
        RetailPaymentSourceItem(title, paymentSource, listProductId)

    private fun applyPaymentTarget(title: String,
                                   paymentTarget: ClBaseBankObj? = null,
                                   listProductId: List<String>) =
        RetailPaymentTargetItem(title, paymentTarget, listProductId)

    private fun applyButton(title: String) = RetailButtonItem(title)

    /**
     * Collects the second ';'-separated segment of every value restriction, in order and with
     * duplicates kept; e.g. "A;101" yields "101", while null values or values without ';' are
     * skipped. A null attribute gives an empty list.
     */
    fun parseProductIdList(attr: RetailDto.DepositAttributes?): List<String> {
        var productIdList = emptyList<String>()
        attr?.valueRestriction?.forEach { valueRestriction ->
            valueRestriction.value?.split(";")?.getOrNull(1)?.let {
                productIdList = productIdList.plus(it)
            }
        }
        return productIdList
    }

    /**
     * Resolves only the first id through findObjByCode; an empty list passes null, and later ids
     * are not tried when the first does not resolve.
     */
    private fun parseFirstValidPaymentSource(listProductId: List<String>,
                                             clMainSys: ClMainSys) =
        clMainSys.findObjByCode(listProductId.firstOrNull())

     /**
      * Prepends a payment source only when items has none, so in that case the result starts with
      * the new source; otherwise the result has the same items in the same order. The added source
      * preselects the first valid card in the product currency and lists only that card's id, or a
      * single empty string when no card is found; a null model passes a null currency.
      */
     fun addPaymentSourceToItems(items: List<BaseItem>,
                                       clMainSys: ClMainSys,
                                 model: RetailTransferModel?): List<BaseItem> {
        var newItems = emptyList<BaseItem>()
        if (items.firstOrNull { it is RetailPaymentSourceItem } == null) {
            newItems = newItems.plus(applyPaymentSource( "",
            clMainSys.getArrValidCardWithCurrency(model?.product?.currency).firstOrNull(),
            listOf(clMainSys.getArrValidCardWithCurrency(model?.product?.currency).firstOrNull()?.id ?: "")))
        }
        return newItems.plus(items)
    }
}
