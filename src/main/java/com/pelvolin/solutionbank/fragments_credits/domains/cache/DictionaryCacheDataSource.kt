/*
 * Forwards put, get, isEmpty and clear to the shared DictionaryCache; every caller of this
 * singleton shares one stored dictionary.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.cache.BaseDataSource
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.DictionaryDto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DictionaryCacheDataSource @Inject constructor() :
    BaseDataSource() {

    @Inject
    lateinit var cache: DictionaryCache

    /**
     * Accepts null, so put(null) empties the cache just as clear() does.
     */
    fun put(dictionaryDto: DictionaryDto?) {
        cache.dictionary = dictionaryDto
    }

    fun isEmpty(): Boolean {
        return cache.dictionary == null
    }

    fun get(): DictionaryDto? {
        return cache.dictionary
    }

    fun clear() {
        cache.clear()
    }
}
