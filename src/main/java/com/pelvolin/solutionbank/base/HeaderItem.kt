/*
 * Header row data; visibleIcon decides whether HeaderViewHolder shows its icon.
 */
package com.pelvolin.solutionbank.base

class HeaderItem(id: String, title: String, val visibleIcon: Boolean = true): BaseItem(BaseItemViewType.HEADER, id, title)
