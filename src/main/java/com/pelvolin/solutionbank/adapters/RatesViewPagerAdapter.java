/*
 * Supplies the three pages of the rates pager: bank rates, card rates and national bank rates, at
 * indices 0, 1 and 2. getItem creates a new fragment on each call. getCount fixes the page count
 * at 3, so the default branch is never reached through the pager.
 */
package com.pelvolin.solutionbank.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.solutionbank.fragments_rates.BankRatesFragment;
import com.pelvolin.solutionbank.fragments_rates.CardRatesFragment;
import com.pelvolin.solutionbank.fragments_rates.NbrbRatesFragment;

public class RatesViewPagerAdapter extends FragmentPagerAdapter {
    public RatesViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        switch (i) {
            case 0:
                fragment = new BankRatesFragment();
                break;
            case 1:
                fragment = new CardRatesFragment();
                break;
            case 2:
                fragment = new NbrbRatesFragment();
                break;
            default:
                // Any index outside 0 to 2 yields null.
                fragment = null;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
