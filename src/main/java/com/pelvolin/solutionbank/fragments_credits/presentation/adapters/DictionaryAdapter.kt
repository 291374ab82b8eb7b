/*
 * RecyclerView adapter for dictionary entries. It inflates item_dictionary rows, passes the click
 * listener to each holder, and lets checked mark the selected entry.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseAdapter
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryItem
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.view_holders.DictionaryViewHolder
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.DictionaryItemClickListener

class DictionaryAdapter(context: Context?): BaseAdapter(context) {

    var listener: DictionaryItemClickListener? = null

    override fun createVH(parent: ViewGroup, viewType: Int) = DictionaryViewHolder(LayoutInflater.from(context).inflate(
        R.layout.item_dictionary, parent, false), listener)

    /**
     * Single choice by id. Every row is cast to DictionaryItem, rows whose id equals item.id
     * become checked and all others are cleared, then the whole list rebinds.
     */
    fun checked(item: DictionaryItem) {
        items.forEach {
            with (it as DictionaryItem) {
                isChecked = this.id == item.id
            }
        }
        notifyDataSetChanged()
    }
}
