/*
 * Pager adapter that serves the fragments in items by index; the count is 0 until items is set,
 * and getItem requires items to be set and the position to be in range.
 */
package com.pelvolin.solutionbank.credits.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelvolin.solutionbank.classes_sys.FragmentBase

class CreditsRouterAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    var items: ArrayList<FragmentBase>? = null
    override fun getItem(position: Int): Fragment {
        return items!![position] as Fragment
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }
}
