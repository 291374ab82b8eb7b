/*
 * Holds a questionnaire reply as parsed by Gson: the session id, the questionnaire list, a list of
 * actions, a single action and a payPass string.
 */
package com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire

import com.pelvolin.solutionbank.fragments_credits.data.dto.ActionDto
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves null; actions, action and
 * payPass are var and can be replaced after parsing.
 */
data class QuestionnaireResponse(
        @Expose
        @SerializedName("sessionId")
        val sessionId: String? = null,
        @Expose
        @SerializedName("questionnaire")
        val questionnaire: QuestionnaireListDto? = null,
        @Expose
        @SerializedName("actions")
        var actions: List<ActionDto>? = null,
        @Expose
        @SerializedName("action")
        var action: ActionDto? = null,
        @Expose
        @SerializedName("payPass")
        var payPass: String? = null
)
