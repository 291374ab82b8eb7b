/*
 * Holds the chosen credit product and card as a Gson-mapped body. Each property carries
 * SerializedName, which fixes its JSON key, and Expose, which includes it when Gson is built to
 * honour only exposed fields. All properties are mutable and start as null, so a caller fills only
 * the ones a step needs.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The chosen product (and card) of a credit selection, sent as JSON to the selection-card and
 * verify-user-data steps.
 */
class SelectionRequest {
    @SerializedName("sessionId") @Expose
    var sessionId: String? = null
    @SerializedName("id") @Expose
    var id: String? = null
    @SerializedName("actions") @Expose
    var actions: ActionDto? = null
    @SerializedName("productId") @Expose
    var productId: String? = null
    @SerializedName("productName") @Expose
    var productName: String? = null
    @SerializedName("productDesc") @Expose
    var productDesc: String? = null
    @SerializedName("cardMaskedNumber") @Expose
    var cardMaskedNumber: String? = null
    @SerializedName("contractId") @Expose
    var contractId: String? = null
    @SerializedName("cardHash") @Expose
    var cardHash: String? = null
    @SerializedName("clientId") @Expose
    var clientId: String? = null
    @SerializedName("cardId") @Expose
    var cardId: String? = null
    @SerializedName("cardAccountNum") @Expose
    var cardAccountNum: String? = null
    /**
     * Both the list and its entries may be null.
     */
    @SerializedName("productDescriptionList") @Expose
    var productDescriptionList: List<ProductDescriptionListDto?>? = null
}
