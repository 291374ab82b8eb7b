/*
 * Gives put, get, isEmpty and clear access to the list held in the shared AccountCreditsCache;
 * both are singletons, so every caller sees the same list.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.cache.BaseDataSource
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditResponseDto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountCreditsDataCache @Inject constructor() :
    BaseDataSource() {

    /**
     * Set by field injection after construction; calling any method before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cache: AccountCreditsCache

    fun put(accountCreditsDataCache: List<AccountCreditResponseDto>) {
        cache.accountCreditResponseDto = accountCreditsDataCache
    }

    /**
     * An empty list still counts as not empty here; only null does.
     */
    fun isEmpty(): Boolean {
        return cache.accountCreditResponseDto == null
    }

    fun get(): List<AccountCreditResponseDto>? {
        return cache.accountCreditResponseDto
    }

    fun clear() {
        cache.clear()
    }
}
