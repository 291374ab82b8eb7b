/*
 * Singleton in-memory store for the latest retail response, keeping all state in the injected
 * RetailDataCache, which must be injected before any call.
 */
package com.pelvolin.solutionbank.retail.domains

import com.pelvolin.solutionbank.base.cache.BaseDataSource
import com.pelvolin.solutionbank.retail.data.RetailResponseDto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetailCacheDataSource @Inject constructor() : BaseDataSource() {

    @Inject
    lateinit var cache: RetailDataCache

    fun put(retailDto: RetailResponseDto) {
        // Overwrites any earlier response.
        cache.retailDto = retailDto
    }

    fun isEmpty() = cache.retailDto == null

    fun get(): RetailResponseDto? = cache.retailDto

    fun clear() {
        cache.clear()
    }
}
