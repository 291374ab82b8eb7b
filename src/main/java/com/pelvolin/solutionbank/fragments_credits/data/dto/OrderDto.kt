/*
 * Gson-mapped credit order record that keeps every field, amounts and dates included, as a raw
 * nullable String, so callers must null-check and parse it.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderDto(
    @SerializedName("requestedAmount") @Expose
    val requestedAmount: String? = null,
    @SerializedName("contractKindName") @Expose
    val contractKindName: String? = null,
    @SerializedName("contractKind") @Expose
    val contractKind: String? = null,
    @SerializedName("createDate") @Expose
    val createDate: String? = null,
    @SerializedName("personalNumber") @Expose
    val personalNumber: String? = null,
    @SerializedName("cardMaskedNumber") @Expose
    val cardMaskedNumber: String? = null,
    @SerializedName("regNum") @Expose
    val regNum: String? = null,
    @SerializedName("confirmationAmount") @Expose
    val confirmationAmount: String? = null,
    @SerializedName("orderStatusDesc") @Expose
    val orderStatusDesc: String? = null,
    @SerializedName("orderStatus") @Expose
    val orderStatus: String? = null,
    @SerializedName("orderId") @Expose
    val orderId: String? = null
)
