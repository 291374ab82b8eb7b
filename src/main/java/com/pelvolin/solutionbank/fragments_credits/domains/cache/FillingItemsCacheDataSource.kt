/*
 * Forwards put, get, isEmpty and clear to the shared FillingItemsCache, so every caller of this
 * singleton works on the same list.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.base.cache.BaseDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FillingItemsCacheDataSource @Inject constructor() :
    BaseDataSource() {

    @Inject
    lateinit var cache: FillingItemsCache

    fun put(items: List<BaseItem>?) {
        cache.items = items
    }

    /**
     * An empty list is not empty here; only null is.
     */
    fun isEmpty(): Boolean {
        return cache.items == null
    }

    fun get(): List<BaseItem>? {
        return cache.items
    }

    fun clear() {
        cache.clear()
    }
}
