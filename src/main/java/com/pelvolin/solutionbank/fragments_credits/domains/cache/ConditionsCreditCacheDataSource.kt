/*
 * Forwards put, get, isEmpty and clear to the shared ConditionsCreditCache, so every holder of
 * this singleton sees the same offer.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.cache.BaseDataSource
import com.pelvolin.solutionbank.fragments_credits.data.dto.CreditOrderOfferResponseDto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConditionsCreditCacheDataSource @Inject constructor() :
    BaseDataSource() {

    @Inject
    lateinit var cache: ConditionsCreditCache

    /**
     * Takes only a non-null offer, so only clear() returns the cache to empty.
     */
    fun put(creditOrderOfferResponse: CreditOrderOfferResponseDto) {
        cache.creditOrderOfferResponse = creditOrderOfferResponse
    }

    fun isEmpty(): Boolean {
        return cache.creditOrderOfferResponse == null
    }

    fun get(): CreditOrderOfferResponseDto? {
        return cache.creditOrderOfferResponse
    }

    fun clear() {
        cache.clear()
    }
}
