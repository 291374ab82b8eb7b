/*
 * Keeps one card selection response in memory as a single shared instance, accessed through
 * SelectionCardCacheDataSource.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.cache.BaseCache
import com.pelvolin.solutionbank.fragments_credits.data.dto.CreditSelectionResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SelectionCardCache @Inject constructor() :
    BaseCache() {

    /**
     * Null marks the empty state.
     */
    var cardSelectionResponse: CreditSelectionResponse? = null
    override fun clear() {
        cardSelectionResponse = null
    }
}
