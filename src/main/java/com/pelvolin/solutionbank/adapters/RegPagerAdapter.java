/*
 * Builds registration pager pages from a type number. Type 1 uses card registration pages and
 * every other type uses general pages. Type 3 shows one page and the rest show two, and each page
 * is told whether it is the first one (index 0).
 */
package com.pelvolin.solutionbank.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.solutionbank.fragments_start.FragmentRegCardPage;
import com.pelvolin.solutionbank.fragments_start.FragmentRegPage;

public class RegPagerAdapter extends FragmentPagerAdapter {
    private int type;

    public RegPagerAdapter(FragmentManager manager, int type) {
        super(manager);
        this.type = type;
    }

    @Override
    public Fragment getItem(int i) {
        if (type == 1) {
            return FragmentRegCardPage.newInstance(type, i == 0);
        } else {
            return FragmentRegPage.newInstance(type, i == 0);
        }
    }

    @Override
    public int getCount() {
        return type == 3 ? 1 : 2;
    }
}
