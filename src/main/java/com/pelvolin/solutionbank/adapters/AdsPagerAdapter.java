/*
 * Supplies a ViewPager with one AdsFragment per ClReclama in the current list, and lets the list
 * be swapped at runtime.
 */
package com.pelvolin.solutionbank.adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvolin.solutionbank.fragments_sys.AdsFragment;
import com.pelvolin.solutionbank.units.ClReclama;

import java.util.ArrayList;

import lombok.Getter;

public class AdsPagerAdapter extends FragmentStatePagerAdapter {

    @Getter
    private ArrayList<ClReclama> arrayList;

    public void setArrayList(ArrayList<ClReclama> arrayList) {
        // The lock is taken on the incoming list while the reference is replaced and the pager is
        // notified.
        synchronized (arrayList) {
            this.arrayList = arrayList;
            notifyDataSetChanged();
        }
    }

    public AdsPagerAdapter(FragmentManager fm, ArrayList<ClReclama> arrayList) {
        super(fm);
        this.arrayList = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for each requested page; FragmentStatePagerAdapter keeps its
        // saved state.
        return AdsFragment.newInstance(arrayList.get(position));
    }


    @Override
    public int getCount() {
        synchronized (arrayList) {
            return arrayList != null ? arrayList.size() : 0;
        }
    }


    /**
     * Returns the list index only if the list contains the given object; otherwise POSITION_NONE
     * makes the pager destroy and rebuild that page after notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(@Nullable Object object) {
        if (arrayList != null) {
            AdsFragment fragment = (AdsFragment) object;
            if (arrayList.contains(fragment)) {
                return arrayList.indexOf(fragment);
            }
        }
        return POSITION_NONE;
    }
}
