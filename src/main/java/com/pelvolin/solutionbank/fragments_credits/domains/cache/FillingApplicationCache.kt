/*
 * Keeps one questionnaire response in memory as a single shared instance that clear() resets to
 * null.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.cache.BaseCache
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionnaireResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FillingApplicationCache @Inject constructor() :
    BaseCache() {

    /**
     * Null means nothing is stored.
     */
    var questionnaireResponse: QuestionnaireResponse? = null
    override fun clear() {
        questionnaireResponse = null
    }
}
