/*
 * Forwards put, get, isEmpty and clear to the shared VerifyUserDataCache, so every caller of this
 * singleton sees the same questionnaire.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.cache.BaseDataSource
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionnaireResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VerifyUserDataCacheDataSource @Inject constructor() :
    BaseDataSource() {

    @Inject
    lateinit var cache: VerifyUserDataCache

    /**
     * Null is accepted and leaves the cache empty, as clear() would.
     */
    fun put(creditSelectionResponse: QuestionnaireResponse?) {
        cache.questionnaireResponse = creditSelectionResponse
    }

    fun isEmpty(): Boolean {
        return cache.questionnaireResponse == null
    }

    fun get(): QuestionnaireResponse? {
        return cache.questionnaireResponse
    }

    fun clear() {
        cache.clear()
    }
}
