/*
 * Holds one code and value pair from a JSON dictionary; both stay null when their key is missing.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ValueDictionaryDto(
    @Expose
    @SerializedName("code")
    val code: String? = null,
    @Expose
    @SerializedName("value")
    val value: String? = null
)
