/*
 * Describes the Gson JSON body for a refill, made of a payPass, a retailAccount and a
 * retailDeposit. The account and the deposit share the nested RetailDeposit type, are each
 * identified by productCode, contractNum and ibanNum, and carry per-currency conditions with
 * deposit attributes.
 */
package com.pelvolin.solutionbank.fragments_deposits.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RefillCurrentAccount(
    @Expose
    @SerializedName("payPass")
    val payPass: String? = null,
    @Expose
    @SerializedName("retailAccount")
    val retailAccount: RetailDeposit? = null,
    @Expose
    @SerializedName("retailDeposit")
    val retailDeposit: RetailDeposit? = null
) {

    /**
     * Used for both retailAccount and retailDeposit. It is separate from the same-named class in
     * OpenDepositFromCurrentAccount, and its Condition lacks available4Client while its
     * DepositAttribute lacks valueRestriction.
     */
    class RetailDeposit(
        @Expose
        @SerializedName("productCode")
        val productCode: String? = null,
        @Expose
        @SerializedName("contractNum")
        val contractNum: String? = null,
        @Expose
        @SerializedName("ibanNum")
        val ibanNum: String? = null,
        @Expose
        @SerializedName("condition")
        val condition: List<Condition?>? = null
    )

    class Condition(
        @Expose
        @SerializedName("currency")
        val currency: String? = null,
        @Expose
        @SerializedName("depositAttribute")
        val depositAttribute: List<DepositAttribute?>? = null
    )

    /**
     * Unlike RetailDeposit and Condition, this class has var fields, so attributeValue and the
     * others can be assigned after construction.
     */
    class DepositAttribute(
        @Expose
        @SerializedName("attributeCode")
        var attributeCode: String? = null,
        @Expose
        @SerializedName("attributeName")
        var attributeName: String? = null,
        @Expose
        @SerializedName("attributeType")
        var attributeType: String? = null,
        @Expose
        @SerializedName("isRequired")
        var isRequired: String? = null,
        @Expose
        @SerializedName("attributeValue")
        var attributeValue: String? = null
    )


}
