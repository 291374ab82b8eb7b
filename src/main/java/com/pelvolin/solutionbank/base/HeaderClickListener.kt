/*
 * Header callback that adds a button action, empty by default.
 */
package com.pelvolin.solutionbank.base

interface HeaderClickListener: BaseItemClickListener {
    fun onHeaderButtonClick(id: String){}
}
