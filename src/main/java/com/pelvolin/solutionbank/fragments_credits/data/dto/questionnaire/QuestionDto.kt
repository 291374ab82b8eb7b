/*
 * One questionnaire question as Gson maps it from JSON: label, flags, type, value and validation
 * limits, all kept as nullable Strings that callers must parse and null-check.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only value, the validation fields and expressions are var, so they can change after parsing.
 */
data class QuestionDto(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("displayName") val displayName: String? = null,
    @Expose @SerializedName("editable") val editable: String? = null,
    @Expose @SerializedName("mandatory") val mandatory: String? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("value") var value: String? = null,
    @Expose @SerializedName("pattern") var pattern: String? = null,
    @Expose @SerializedName("min") var min: String? = null,
    @Expose @SerializedName("max") var max: String? = null,
    @Expose @SerializedName("precision") var precision: String? = null,
    @Expose @SerializedName("expressions") var listExpressionsDto: List<ExpressionsDto>? = null
)
