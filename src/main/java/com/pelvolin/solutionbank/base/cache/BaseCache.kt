/*
 * Base type for caches whose whole contents can be dropped through clear().
 */
package com.pelvolin.solutionbank.base.cache

abstract class BaseCache {
    abstract fun clear()
}
