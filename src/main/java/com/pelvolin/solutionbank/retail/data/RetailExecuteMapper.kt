/*
 * Turns the filled-in retail form items and the server's retail response into a RetailDto for
 * running one of five transfer or closing actions. applyExecuteRequest picks a builder by action
 * ordinal. Each builder takes the first confirmation, amount and payment-source items and copies
 * the first account or deposit from the response through a Gson round trip. It then fills that
 * copy's AMOUNT attribute and, for account targets, its LTCONTRACTNUM attribute. The card-closing
 * path reuses the current-account card withdrawal and then adjusts its result; no state is kept
 * between calls.
 */
package com.pelvolin.solutionbank.retail.data

import android.util.Log
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit
import com.pelvolin.solutionbank.retail.presentation.enums.RetailActionType
import com.google.gson.Gson

object RetailExecuteMapper {

    fun applyExecuteRequest(model: RetailTransferModel,items: List<BaseItem>,dto: RetailResponseDto?):RetailDto?{
        // model.type must hold a RetailActionType ordinal; any value not listed here returns null.
        return  when(model.type){
            RetailActionType.WITHDRAW_PERCENTS_TO_CARD.ordinal -> withdrawPercentToCard(items,dto)
            RetailActionType.WITHDRAW_PERCENTS_TO_ACCOUNT.ordinal -> withdrawPercentToAccount(items,dto)
            RetailActionType.WITHDRAW_FROM_CURR_ACC_TO_BPK.ordinal -> withdrawFromCurrAccountToCard(items,dto)
            RetailActionType.CLOSE_CURR_ACC_TO_ACC.ordinal -> closeAccToAccount(items,dto)
            RetailActionType.CLOSE_CURR_ACC_TO_BPK.ordinal->closeAccToCard(items,dto,model)
            else -> null
        }
    }

    /**
     * Builds the same DTO as a current-account card withdrawal, then sets the deposit's product
     * code and clears available4Client on its first condition.
     */
    private fun closeAccToCard(
        data: List<BaseItem>,
        retailResponse: RetailResponseDto?,
        model: RetailTransferModel
    ): RetailDto {
        val value = withdrawFromCurrAccountToCard(data, retailResponse)
        if(value.retailAccount!=null)
            // When model.product is not a ClDeposit, the as? cast yields null, which overwrites
            // any product code copied from the response.
            value.retailAccount?.productCode =(model.product as? ClDeposit)?.productCode
        value.retailAccount?.condition?.firstOrNull()?.apply {
            available4Client=null
        }
        return value
    }

    /**
     * Like the card withdrawal, but also binds the target contract from the chosen payment source
     * and sets no card hash.
     */
    private fun closeAccToAccount(
        data: List<BaseItem>,
        retailResponse: RetailResponseDto?
    ): RetailDto {
        val confirmationItem: RetailConfirmationItem? = data.filterIsInstance<RetailConfirmationItem>().firstOrNull()
        val amountItem: RetailAmountItem? = data.filterIsInstance<RetailAmountItem>().firstOrNull()
        val sourceItem: RetailPaymentSourceItem?=data.filterIsInstance<RetailPaymentSourceItem>().firstOrNull()
        // Serialising and re-parsing gives a fresh RetailDeposit, so the edits below leave the
        // response untouched; a missing response or empty list serialises to null and leaves
        // available null.
        val item =Gson().toJson(retailResponse?.retailAccount?.firstOrNull(),
            RetailDto.RetailDeposit::class.java)
        val available=Gson().fromJson(item, RetailDto.RetailDeposit::class.java)
        // Only the first condition's attributes are edited; attributes with other codes pass
        // through unchanged.
        available?.condition?.firstOrNull()?.depositAttribute?.forEach {
            when(it.attributeCode){
                "AMOUNT"->{
                    Log.e("RETAIL", "${amountItem?.value.toString()}")
                    it.attributeValue=amountItem?.value.toString()
                    // Clearing the restriction list leaves only the entered value in the request.
                    it.valueRestriction=null
                }
                "LTCONTRACTNUM"->{
                    val product = sourceItem?.paymentSource?.id
                    // restriction values look like "...;<product id>;..."
                    val value =it.valueRestriction?.find {
                        it.value?.split(";")?.getOrNull(1)==product
                    }?.value
                    value?.let {
                        Log.e("RETAIL", it)
                    }
                    it.attributeValue=value
                    it.valueRestriction=null
                    sourceItem?.paymentSource?.id?.let {
                        Log.e("RETAIL", "PRODUCT $value")
                    }
                }
            }
        }

        // The confirmation code is sent as payPass.
        return RetailDto(retailAccount = available, payPass = confirmationItem?.value)
    }

    /**
     * Copies the first current account and fills only its AMOUNT; the chosen source's id becomes
     * payCardHash, or null when no source is picked.
     */
    private fun withdrawFromCurrAccountToCard(
        data: List<BaseItem>,
        retailResponse: RetailResponseDto?
    ): RetailDto {
        val confirmationItem: RetailConfirmationItem? = data.filterIsInstance<RetailConfirmationItem>().firstOrNull()
        val amountItem: RetailAmountItem? = data.filterIsInstance<RetailAmountItem>().firstOrNull()
        val sourceItem: RetailPaymentSourceItem?=data.filterIsInstance<RetailPaymentSourceItem>().firstOrNull()
        val item =Gson().toJson(retailResponse?.retailAccount?.firstOrNull(),
            RetailDto.RetailDeposit::class.java)
        val available=Gson().fromJson(item, RetailDto.RetailDeposit::class.java)
        available?.condition?.firstOrNull()?.depositAttribute?.forEach {
            when(it.attributeCode){
                "AMOUNT"->{
                    Log.e("RETAIL", "${amountItem?.value.toString()}")
                    it.attributeValue=amountItem?.value.toString()
                    it.valueRestriction=null
                }
            }
        }
        var productId:String?=null
        sourceItem?.paymentSource?.id?.let {
            productId=it
            Log.e("RETAIL", "PRODUCT $productId")
        }
        return RetailDto(retailAccount = available, payPass = confirmationItem?.value, payCardHash = productId)
    }

    /**
     * Same steps as the current-account card withdrawal, but copies the first entry of
     * retailDeposits and returns it as retailDeposit.
     */
    private fun withdrawPercentToCard(data: List<BaseItem>, retailResponse: RetailResponseDto?): RetailDto {
        val confirmationItem: RetailConfirmationItem? = data.filterIsInstance<RetailConfirmationItem>().firstOrNull()
        val amountItem: RetailAmountItem? = data.filterIsInstance<RetailAmountItem>().firstOrNull()
        val sourceItem: RetailPaymentSourceItem?=data.filterIsInstance<RetailPaymentSourceItem>().firstOrNull()
        val item =Gson().toJson(retailResponse?.retailDeposits?.firstOrNull(),
            RetailDto.RetailDeposit::class.java)
        val available=Gson().fromJson(item, RetailDto.RetailDeposit::class.java)
        available?.condition?.firstOrNull()?.depositAttribute?.forEach {
            when(it.attributeCode){
                "AMOUNT"->{
                    Log.e("RETAIL", "${amountItem?.value.toString()}")
                    it.attributeValue=amountItem?.value.toString()
                    it.valueRestriction=null
                }
            }
        }
        var productId:String?=null
        sourceItem?.paymentSource?.id?.let {
            productId=it
            Log.e("RETAIL", "PRODUCT $productId")
        }
        return RetailDto(retailDeposit = available, payPass = confirmationItem?.value, payCardHash = productId)
    }

    /**
     * Mirrors closeAccToAccount on the first deposit instead of the first account, and returns the
     * confirmation code as confirmationData rather than payPass.
     */
    private fun withdrawPercentToAccount(data: List<BaseItem>,retailResponse: RetailResponseDto?): RetailDto {
        val confirmationItem: RetailConfirmationItem? = data.filterIsInstance<RetailConfirmationItem>().firstOrNull()
        val amountItem: RetailAmountItem? = data.filterIsInstance<RetailAmountItem>().firstOrNull()
        val sourceItem: RetailPaymentSourceItem?=data.filterIsInstance<RetailPaymentSourceItem>().firstOrNull()
        val item =Gson().toJson(retailResponse?.retailDeposits?.firstOrNull(),
            RetailDto.RetailDeposit::class.java)
        val available=Gson().fromJson(item, RetailDto.RetailDeposit::class.java)
      available?.condition?.firstOrNull()?.depositAttribute?.forEach {
          when(it.attributeCode){
              "AMOUNT"->{
                  Log.e("RETAIL", "${amountItem?.value.toString()}")
                  it.attributeValue=amountItem?.value.toString()
                  it.valueRestriction=null
              }
              "LTCONTRACTNUM"->{
                  val product = sourceItem?.paymentSource?.id
                  // restriction values look like "...;<product id>;..."
               val value =it.valueRestriction?.find {
                 it.value?.split(";")?.getOrNull(1)==product
               }?.value
                  value?.let {
                      Log.e("RETAIL", it)
                  }
                  it.attributeValue=value
                  it.valueRestriction=null
                  sourceItem?.paymentSource?.id?.let {
                      Log.e("RETAIL", "PRODUCT $value")
                  }
              }
          }
      }

        return RetailDto(retailDeposit = available, confirmationData = confirmationItem?.value)
    }
}
