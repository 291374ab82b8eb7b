/*
 * Holds one list of account credits in memory as a single shared instance, read and written
 * through AccountCreditsDataCache.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.cache.BaseCache
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditResponseDto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountCreditsCache @Inject constructor() :
    BaseCache() {

    /**
     * Null means nothing is cached.
     */
    var accountCreditResponseDto: List<AccountCreditResponseDto>? = null
    override fun clear() {
        accountCreditResponseDto = null
    }
}
