/*
 * One questionnaire step read from JSON by Gson: an id, a visible flag kept as a String, and the
 * question groups the step holds.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuestionStepListDto(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("visible") val visible: String? = null,
    @Expose @SerializedName("groupList") val listQuestionGroupListDto: List<QuestionGroupListDto>? = null
)
