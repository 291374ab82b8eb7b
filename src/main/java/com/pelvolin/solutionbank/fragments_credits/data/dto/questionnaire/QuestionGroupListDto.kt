/*
 * Groups questions under one label as the level between a step and its questions; visible stays a
 * String that callers must interpret.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuestionGroupListDto(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("displayName") val displayName: String? = null,
    @Expose @SerializedName("visible") val visible: String? = null,
    @Expose @SerializedName("questionList") val listQuestionDto: List<QuestionDto>? = null
)
