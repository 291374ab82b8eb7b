package com.pelvolin.solutionbank.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvolin.solutionbank.fragments_start.FragmentLoginContactsPage;
import com.pelvolin.solutionbank.fragments_start.FragmentLoginMainPage;
import com.pelvolin.solutionbank.fragments_start.FragmentRatesPage;

/**
 * The three pages of the start screen in tab order: contacts, main (sign-in) and rates.
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {

    public LoginPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentLoginContactsPage();
            case 1:
                return new FragmentLoginMainPage();
            default:
                return FragmentRatesPage.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
