/*
 * Forwards put, get, isEmpty and clear to the questionnaire field of the shared
 * OrderFormDataCache, so its value is the same one any other user of that cache sees.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.cache.BaseDataSource
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionnaireResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FillingApplicationCacheDataSource @Inject constructor() :
    BaseDataSource() {

    @Inject
    lateinit var cache: OrderFormDataCache

    /**
     * A null argument empties the stored value, as clear() does.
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
