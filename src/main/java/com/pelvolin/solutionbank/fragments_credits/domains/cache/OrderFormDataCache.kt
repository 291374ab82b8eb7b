/*
 * Keeps one questionnaire response in memory as a single shared instance;
 * FillingApplicationCacheDataSource reads and writes this field.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.cache.BaseCache
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionnaireResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrderFormDataCache @Inject constructor() :
    BaseCache() {

    /**
     * Null until set; clear() resets it.
     */
    var questionnaireResponse: QuestionnaireResponse? = null
    override fun clear() {
        questionnaireResponse = null
    }
}
