/*
 * Stores and looks up credit responses in the shared credit cache, keyed by a string id.
 */
package com.pelvolin.solutionbank.mpz.domain

import com.pelvolin.solutionbank.base.cache.BaseDataSource
import com.pelvolin.solutionbank.mpz.data.CreditCacheModel
import com.pelvolin.solutionbank.mpz.data.CreditResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MpzCreditCacheDataSource @Inject constructor() : BaseDataSource() {

    @Inject
    lateinit var cache: MpzCreditCache

    fun get(id: String?): CreditResponse? {
        val d = cache.cache.firstOrNull { it.id == id }
        return d?.response
    }

    fun put(id: String?, entity: CreditResponse?) {
        // A null id is stored as the empty string, and a repeated id adds another entry instead of
        // replacing one, so get returns the oldest match.
        cache.cache.add(CreditCacheModel(id ?: "", entity))
    }

}
