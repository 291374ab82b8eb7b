/*
 * Gson response for a credit order offer. It carries a session id, the offer text, a description,
 * a message, and either a single action or a list of actions.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreditOrderOfferResponseDto {
    @SerializedName("sessionId")
    @Expose
    var sessionId: String? = null
        private set

    @SerializedName("action")
    @Expose
    var actionDto: ActionDto? = null

    @SerializedName("offerText")
    @Expose
    var offerText: String? = null
        private set

    @SerializedName("description")
    @Expose
    var description: String? = null
        private set

    @SerializedName("actions")
    @Expose
    var actionDtos: List<ActionDto>? = null

    /**
     * smsCode, actionDto and actionDtos have public setters. The other four properties can only be
     * set by Gson through reflection.
     */
    @SerializedName("smsCode")
    @Expose
    var smsCode: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
        private set
}
