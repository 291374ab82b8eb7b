/*
 * Top-level Gson reply for a credit selection: a session id and its CreditProductGroupDto groups,
 * each null when absent.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreditSelectionResponse(
    @SerializedName("sessionId") @Expose
    val sessionId: String? = null,
    @SerializedName("creditProductGroups") @Expose
    val creditProductGroups: List<CreditProductGroupDto>? = null
)
