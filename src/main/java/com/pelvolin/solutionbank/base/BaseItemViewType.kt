/*
 * View type codes for BaseItem; the SOURCE-retained IntDef lets lint flag other ints passed where
 * @Type is expected.
 */
package com.pelvolin.solutionbank.base

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class BaseItemViewType{
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(HEADER, MAP_MARKER, EMPTY)
    annotation class Type

    companion object {
        const val HEADER = 1
        const val MAP_MARKER = 2
        const val EMPTY = 3

    }
}
