/*
 * Wraps a single JSON "message" string, left null when the key is absent.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SendOrderFormResponse (
    @SerializedName("message") @Expose
    val message: String? = null
)
