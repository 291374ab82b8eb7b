/*
 * Gson-mapped retail payload: a deposit or account nests conditions, each condition nests
 * attributes, and each attribute nests value restrictions. Every field defaults to null, so keys
 * absent from JSON stay null.
 */
package com.pelvolin.solutionbank.retail.data

import com.google.gson.annotations.SerializedName

/**
 * retailDeposit and retailAccount share one shape, but only retailDeposit can be reassigned.
 */
class RetailDto(
        @SerializedName("retailDeposit")
        var retailDeposit: RetailDeposit? = null,
        @SerializedName("retailAccount")
        val retailAccount: RetailDeposit? = null,
        @SerializedName("payPass")
        var payPass: String? = null,
        @SerializedName("confirmationData")
        var confirmationData: String? = null,
        @SerializedName("payCardHash")
        var payCardHash: String? = null
) {

    /**
     * Every field here is writable.
     */
    class RetailDeposit(
            @SerializedName("contractNum")
            var contractNum: String? = null,
            @SerializedName("productCode")
            var productCode: String? = null,
            @SerializedName("condition")
            var condition: List<Condition>? = null
    )

    /**
     * Only available4Client can be changed after parsing.
     */
    class Condition(
            @SerializedName("currency")
            val currency: String? = null,
            @SerializedName("available4Client")
            var available4Client: String? = null,
            @SerializedName("depositAttribute")
            val depositAttribute: List<DepositAttributes>? = null
    )

    /**
     * isRequired and attributeType arrive as strings, not booleans or enums; only attributeValue
     * and valueRestriction are writable.
     */
    class DepositAttributes(
            @SerializedName("attributeCode")
            val attributeCode: String? = null,
            @SerializedName("attributeName")
            val attributeName: String? = null,
            @SerializedName("attributeType")
            val attributeType: String? = null,
            @SerializedName("attributeValue")
            var attributeValue: String? = null,
            @SerializedName("isRequired")
            val isRequired: String? = null,
            @SerializedName("valueRestriction")
            var valueRestriction: List<ValueRestriction>? = null
    )

    /**
     * Pairs a value with its restriction name, both kept as strings.
     */
    class ValueRestriction(
            @SerializedName("value")
            val value: String? = null,
            @SerializedName("restrictionName")
            val restrictionName: String? = null
    )
}
