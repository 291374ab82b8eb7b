/*
 * Describes the Gson JSON body for opening a deposit from a current account. It has a payPass
 * string and one retailDeposit, whose condition list holds per-currency entries, and each entry
 * has deposit attributes that may carry value restrictions. Every field is nullable and defaults
 * to null, so a partial object can be built or parsed.
 */
package com.pelvolin.solutionbank.fragments_deposits.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only this outer class is a data class. The nested classes keep reference equality, so equals on
 * two instances compares retailDeposit by identity.
 */
data class OpenDepositFromCurrentAccount(
    @Expose
    @SerializedName("payPass")
    val payPass: String? = null,
    @Expose
    @SerializedName("retailDeposit")
    val retailDeposit: RetailDeposit? = null
) {

    class RetailDeposit(
        @Expose
        @SerializedName("productCode")
        val productCode: String? = null,
        @Expose
        @SerializedName("condition")
        val condition: List<Condition?>? = null
    )

    class Condition(
        @Expose
        @SerializedName("currency")
        val currency: String? = null,
        @Expose
        @SerializedName("available4Client")
        val available4Client: String? = null,
        @Expose
        @SerializedName("depositAttribute")
        val depositAttribute: List<DepositAttribute?>? = null
    )

    /**
     * These fields are var, so a value such as attributeValue can be set on an already parsed
     * instance before it is serialized again.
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
        @SerializedName("valueRestriction")
        var valueRestriction: List<ValueRestriction?>? = null,
        @Expose
        @SerializedName("isRequired")
        var isRequired: String? = null,
        @Expose
        @SerializedName("attributeValue")
        var attributeValue: String? = null
    )

    class ValueRestriction(
        @Expose
        @SerializedName("restrictionName")
        val restrictionName: String? = null,
        @Expose
        @SerializedName("value")
        val value: String? = null
    )


}
