/*
 * Names each retail operation and pairs it with a service path for fetching its form attributes
 * and one for executing it.
 */
package com.pelvolin.solutionbank.retail.presentation.enums

enum class RetailActionType(val attrUrl:String, val executeUrl:String) {
    WITHDRAW_PERCENTS_TO_ACCOUNT("services/v2/deposits/getAttributesForWithdrawPercentsToAccount","services/v2/deposits/executeWithdrawPercentsToAccount"),
    WITHDRAW_PERCENTS_TO_CARD("services/v2/deposits/getAttributesForWithdrawPercentsToCardWithSameCurrency","services/v2/deposits/executeWithdrawPercentsToCard"),
    WITHDRAW_FROM_CURR_ACC_TO_BPK("services/v2/accounts/getAttrForWithdrawFromCurrAccToBPK","services/v2/accounts/withdrawFromCurrentAccountToBPK"),
    CLOSE_CURR_ACC_TO_BPK("services/v2/accounts/closeAttributesToCard","services/v2/accounts/closeToCard"),
    CLOSE_CURR_ACC_TO_ACC("services/v2/accounts/closeAttributesToAccount","services/v2/accounts/closeToAccount");

    companion object {
        /**
         * Matches the integer against declaration order, so 2 gives WITHDRAW_FROM_CURR_ACC_TO_BPK.
         * Reordering constants changes that mapping, and null or an out-of-range number makes
         * first throw NoSuchElementException.
         */
        fun getType(type: Int?): RetailActionType {
            return values().first { type != null && it.ordinal == type }
        }
    }
}
