/*
 * Forwards put, get, isEmpty and clear to the shared SelectionCardCache, so every caller of this
 * singleton sees one stored response.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.cache.BaseDataSource
import com.pelvolin.solutionbank.fragments_credits.data.dto.CreditSelectionResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SelectionCardCacheDataSource @Inject constructor() :
    BaseDataSource() {

    @Inject
    lateinit var cache: SelectionCardCache

    /**
     * Passing null has the same effect as clear(), and isEmpty() then returns true.
     */
    fun put(creditSelectionResponse: CreditSelectionResponse?) {
        cache.cardSelectionResponse = creditSelectionResponse
    }

    fun isEmpty(): Boolean {
        return cache.cardSelectionResponse == null
    }

    fun get(): CreditSelectionResponse? {
        return cache.cardSelectionResponse
    }

    fun clear() {
        cache.clear()
    }
}
