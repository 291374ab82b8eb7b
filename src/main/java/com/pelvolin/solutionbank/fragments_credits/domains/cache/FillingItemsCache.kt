/*
 * Keeps one list of BaseItem objects in memory as a single shared instance until clear() sets it
 * to null.
 */
package com.pelvolin.solutionbank.fragments_credits.domains.cache

import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.base.cache.BaseCache
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FillingItemsCache @Inject constructor() :
    BaseCache() {

    var items: List<BaseItem>? = null
    override fun clear() {
        items = null
    }
}
