/*
 * Root of the questionnaire tree parsed by Gson: stepList holds steps, each step holds groups, and
 * each group holds questions.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * stepCount is a String that nothing here checks against stepList's size; dictionaryDto is var, so
 * it can be set after parsing.
 */
data class QuestionnaireListDto(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("displayOrder") val displayOrder: String? = null,
    @Expose @SerializedName("stepCount") val stepCount: String? = null,
    @Expose @SerializedName("displayName") val displayName: String? = null,
    @Expose @SerializedName("stepList") val stepList: List<QuestionStepListDto>? = null,
    @Expose @SerializedName("dictionary") var dictionaryDto: DictionaryDto? = null
)
