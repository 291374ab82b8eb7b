/*
 * Gson response model with a session id and lists of orders and actions. Since every parameter has
 * a default, a key missing from the JSON leaves its property null.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AccountCreditResponseDto(
        @SerializedName("sessionId")
        @Expose
        val sessionId: String? = null,

        @SerializedName("orders")
        @Expose
        val orders: List<OrderDto>? = null,

        @SerializedName("actions")
        @Expose
        val actions: List<ActionDto>? = null
)
