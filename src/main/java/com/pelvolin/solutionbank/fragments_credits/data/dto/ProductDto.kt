/*
 * Carries one product record read by Gson from JSON; each property maps the key of the same name,
 * and a key missing from the payload leaves its property null.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * productDescriptionList may be null and may also hold null entries, since its element type is
 * nullable.
 */
data class ProductDto(
    @SerializedName("cardMaskedNumber") @Expose
    val cardMaskedNumber: String? = null,

    @SerializedName("clientId") @Expose
    val clientId: String? = null,
    @SerializedName("productId") @Expose
    val productId: String? = null,
    @SerializedName("contractId") @Expose
    val contractId: String? = null,
    @SerializedName("cardAccountNum") @Expose
    val cardAccountNum: String? = null,
    @SerializedName("productDescriptionList") @Expose
    val productDescriptionList: List<ProductDescriptionListDto?>? = null,

    @SerializedName("cardId") @Expose
    val cardId: String? = null,
    @SerializedName("productName") @Expose
    val productName: String? = null,
    @SerializedName("productDesc") @Expose
    val productDesc: String? = null,
    @SerializedName("cardHash") @Expose
    val cardHash: String? = null,
)
