/*
 * Builds the start screen, a three-page ViewPager from LoginPagerAdapter whose pages (contacts,
 * main, rates) are synced with a tab strip. The selected tab shows a "cover" icon and unselected
 * tabs show their plain icon. The host reaches the child pages through the public methods here,
 * which fetch them with instantiateItem at fixed positions: 1 for the main page (news, adverts,
 * ads timer) and 2 for the rates page. Rates are requested only once the rates page is selected.
 */
package com.pelvolin.solutionbank.fragments_start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.LoginPagerAdapter;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.units.ClReclama;
import com.pelvolin.solutionbank.units.Filials;
import com.pelvolin.solutionbank.units.JsonCursMain;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FragmentStart extends FragmentBase implements View.OnClickListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    public static final byte FRAGMENT_START_TYPE = 0;
    /**
     * Pager index of the rates page, which is the third tab added in initTabs.
     */
    public static final int RATES_PAGE_POSITION = 2;

    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_start, container, false);

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);

        // Set up the ViewPager with the sections adapter.
        viewPager = view.findViewById(R.id.viewpager);

        LoginPagerAdapter mSectionsPagerAdapter = new LoginPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(mSectionsPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // A limit of 3 keeps all three pages alive, so instantiateItem at 1 or 2 finds an existing
        // page.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        initTabs(tabLayout);
        tabLayout.addOnTabSelectedListener(this);

        return view;
    }

    private void initTabs(TabLayout tabLayout) {

        tabLayout.addTab(tabLayout.newTab().setText(R.string.contacts_tab_cation).setIcon(R.drawable.login_tab_contact));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.main_tab_caption).setIcon(R.drawable.login_main_cover));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.rates_tab_caption).setIcon(R.drawable.login_tab_rates));
        // Selects the main tab (index 1). onTabSelected is also called directly because the tab
        // listener is attached only after initTabs returns, so it would not be notified here.
        TabLayout.Tab t = tabLayout.getTabAt(1);
        if (t != null) {
            t.select();
            onTabSelected(t);
        }
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnEnter:
				// Only btnEnter is handled; it asks the listener for the next fragment with code 4
				// and an empty string.
				mListener.onNextFragment((byte) 4, "");
				break;
		}
	}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition(), true);
        // 0 means no known position, and in that case the tab's icon is left unchanged.
        int iconId = 0;

        switch (tab.getPosition()) {
            case 0:
                iconId = R.drawable.login_contact_cover;
                break;
            case 1:
                iconId = R.drawable.login_main_cover;
                break;
            case 2:
                iconId = R.drawable.login_exchange_cover;
                break;
        }
        if (iconId != 0) {
            tab.setIcon(iconId);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int iconId = 0;
        switch (tab.getPosition()) {
            case 0:
                iconId = R.drawable.login_tab_contact;
                break;
            case 1:
                iconId = R.drawable.login_tab_main;
                break;
            case 2:
                iconId = R.drawable.login_tab_rates;
                break;
        }
        if (iconId != 0) {
            tab.setIcon(iconId);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageSelected(int position) {
        // Rates are loaded lazily: only selecting the rates page triggers loadRatesIfNeed, and the
        // instanceof check skips any other page type.
        if (position == RATES_PAGE_POSITION) {
            Fragment f = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, RATES_PAGE_POSITION);
            if (f != null && f instanceof FragmentRatesPage) {
                ((FragmentRatesPage) f).loadRatesIfNeed();
            }
        }
    }

    /**
     * Refreshes news on the main page at index 1; this does nothing before onCreateView has set
     * viewPager.
     */
    public void updateNews() {
        if (viewPager != null) {
            Fragment f = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
            if (f != null && f instanceof FragmentLoginMainPage) {
                ((FragmentLoginMainPage) f).updateNews();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    public int getCurrentPage() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    public void onRatesLoad(JsonCursMain rates, Filials filialsAndAtms) {
        // Rates are delivered only while the rates page is on screen; otherwise they are dropped,
        // and the page loads them itself via loadRatesIfNeed when selected.
        if (getCurrentPage() == RATES_PAGE_POSITION && viewPager != null) {
            FragmentRatesPage f = (FragmentRatesPage) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
            if (f != null) {
                f.onRatesLoad(rates, filialsAndAtms);
            }
        }
    }

    public void stopTimer() {
        if (viewPager.getAdapter() != null && viewPager != null) {
            // The main page sits at index 1; the cast requires it to be a FragmentLoginMainPage.
            FragmentLoginMainPage page = (FragmentLoginMainPage) viewPager.getAdapter().instantiateItem(viewPager, 1);
            if (page != null)
                page.stopAdsTimer();
        }
    }

    public void startTimer() {
        if (viewPager.getAdapter() != null && viewPager != null) {
            // Same lookup as stopTimer, used to restart the main page's advert rotation.
            FragmentLoginMainPage page = (FragmentLoginMainPage) viewPager.getAdapter().instantiateItem(viewPager, 1);
            if (page != null)
                page.startAdsTimer();
        }
    }

    public void setReclama(ArrayList<ClReclama> reclamaList) {
        // Passes the advert list to the main page at index 1.
        if (viewPager.getAdapter() != null) {
            FragmentLoginMainPage page = (FragmentLoginMainPage) viewPager.getAdapter().instantiateItem(viewPager, 1);
            if (page != null)
                page.setReclama(reclamaList);
        }
    }

}
