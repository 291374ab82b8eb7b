/*
 * Keeps one questionnaire dictionary in memory as a single shared instance, accessed through
 * DictionaryCacheDataSource.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.cache.BaseCache
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.DictionaryDto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DictionaryCache @Inject constructor() :
    BaseCache() {

    /**
     * Null marks the empty state.
     */
    var dictionary: DictionaryDto? = null
    override fun clear() {
        dictionary = null
    }
}
