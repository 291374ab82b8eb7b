/*
 * Holds three optional JSON strings, onValue, hide and show, each null when its key is missing
 * from the payload.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExpressionsDto (
    @SerializedName("onValue") @Expose
    val onValue: String? = null,

    @SerializedName("hide") @Expose
    val hide: String? = null,

    @SerializedName("show") @Expose
    val show: String? = null
)
