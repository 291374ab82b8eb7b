/*
 * Gson request body holding a session id, a single order and a single action. All three are
 * nullable and default to null.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AccountCreditDetailsRequestDto(
        @SerializedName("sessionId")
        @Expose
        val sessionId: String? = null,

        @SerializedName("order")
        @Expose
        val order: OrderDto? = null,

        @SerializedName("action")
        @Expose
        val action: ActionDto? = null
)
