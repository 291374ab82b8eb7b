/*
 * Hosts the first registration step as a ViewPager of FragmentRegPage pages, built by
 * RegPagerAdapter for one registration type. newInstance stores the type in the arguments and
 * chooses the title from it. Pager swipes and tab taps are kept in sync in both directions. The
 * Next button does no validation of its own; it forwards to onNext of the page currently shown.
 */
package com.pelvolin.solutionbank.fragments_start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.RegPagerAdapter;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.google.android.material.tabs.TabLayout;

public class FragmentRegStepOne extends FragmentBase implements View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    public static final String KEY_SEL = "sel";

    /**
     * Registration type codes are passed through the arguments and compared against again in
     * FragmentRegPage.initViews.
     */
    public static final int CARD_REG_TYPE = 1;
    public static final int DEPOSIT_REG_TYPE = 2;
    public static final int CREDIT_REG_TYPE = 3;
    public static final int CURR_ACC_REG_TYPE = 4;

    public static final String ARG_TYPE = "arg_type";

    private int mRegType = -1;

    private ViewPager viewPager;

    public FragmentRegStepOne() {
        // Required empty public constructor
    }

    public static FragmentRegStepOne newInstance(int type) {
        FragmentRegStepOne fragment = new FragmentRegStepOne();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);

        // A type outside 1 to 4 leaves the title unset.
        switch (type) {
            case FragmentRegStepOne.CARD_REG_TYPE:
                fragment.setTitle(R.string.reg_by_card_title);
                break;
            case FragmentRegStepOne.DEPOSIT_REG_TYPE:
                fragment.setTitle(R.string.reg_by_deposit_title);
                break;
            case FragmentRegStepOne.CREDIT_REG_TYPE:
                fragment.setTitle(R.string.reg_by_credit_title);
                break;
            case FragmentRegStepOne.CURR_ACC_REG_TYPE:
                fragment.setTitle(R.string.reg_by_curr_acc_title);
                break;
        }
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_step_one, container, false);


        view.findViewById(R.id.btnNextStep1).setOnClickListener(this);

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);


        // Set up the ViewPager with the sections adapter.
        viewPager = view.findViewById(R.id.viewpager);

        RegPagerAdapter mSectionsPagerAdapter = new RegPagerAdapter(getChildFragmentManager(), getRegistrationType());

        viewPager.setAdapter(mSectionsPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Keeps up to two pages on each side alive, so text typed on one page survives a swipe to
        // another.
        viewPager.setOffscreenPageLimit(2);

        // This listener moves the tab indicator on swipes, while the tab listener added in
        // initTabs's caller moves the pager on taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        initTabs(tabLayout);
        tabLayout.addOnTabSelectedListener(this);

        return view;
    }

    /**
     * instantiateItem hands back the page fragment at the current position. The cast requires
     * every page of RegPagerAdapter to be a FragmentRegPage.
     */
    @Override
    public void onClick(View view) {
        ((FragmentRegPage) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).onNext();
    }


    private void initTabs(TabLayout tabLayout) {
        // For credit registration, the tab strip is hidden and no tabs are added.
        if (getRegistrationType() == FragmentRegStepOne.CREDIT_REG_TYPE) {
            tabLayout.setVisibility(View.GONE);
        } else {
            // onTabSelected uses the tab position directly as the pager position, so this
            // resident/non-resident order must match the adapter's page order.
            tabLayout.addTab(tabLayout.newTab().setText(R.string.resedent));
            tabLayout.addTab(tabLayout.newTab().setText(R.string.neresedent));
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * The value is read from the arguments on first call and cached in mRegType afterwards.
     */
    private int getRegistrationType() {
        if (mRegType < 0) {
            mRegType = getArguments().getInt(ARG_TYPE);
        }
        return mRegType;
    }
}
