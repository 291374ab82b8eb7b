/*
 * Keeps one retail response for the application scope; clear() resets it to null so cached reads
 * return nothing.
 */
package com.pelvolin.solutionbank.retail.domains

import com.pelvolin.solutionbank.base.cache.BaseCache
import com.pelvolin.solutionbank.retail.data.RetailResponseDto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetailDataCache @Inject constructor (): BaseCache(){

    var retailDto: RetailResponseDto? = null

    override fun clear() {
       retailDto = null
    }
}
