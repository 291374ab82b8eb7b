/*
 * Keeps one credit order offer in memory as a single shared instance;
 * ConditionsCreditCacheDataSource reads and writes it.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.cache.BaseCache
import com.pelvolin.solutionbank.fragments_credits.data.dto.CreditOrderOfferResponseDto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConditionsCreditCache @Inject constructor() :
    BaseCache() {

    /**
     * Null until put is called, and null again after clear.
     */
    var creditOrderOfferResponse: CreditOrderOfferResponseDto? = null
    override fun clear() {
        creditOrderOfferResponse = null
    }
}
