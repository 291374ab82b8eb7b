/*
 * Row tap callback whose default body does nothing unless overridden.
 */
package com.pelvolin.solutionbank.base

interface BaseItemClickListener{
    fun onItemClick(item: BaseItem){}
}
