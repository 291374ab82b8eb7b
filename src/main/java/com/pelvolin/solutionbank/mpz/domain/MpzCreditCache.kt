/*
 * Keeps credit cache entries in one mutable list shared through singleton scope; clear empties
 * that list in place.
 */
package com.pelvolin.solutionbank.mpz.domain

import com.pelvolin.solutionbank.base.cache.BaseCache
import com.pelvolin.solutionbank.mpz.data.CreditCacheModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MpzCreditCache @Inject constructor() : BaseCache() {

    var cache = arrayListOf<CreditCacheModel>()

    override fun clear() {
        cache.clear()
    }

}
