/*
 * Shows the exchange-rates screen as three child pages (bank, card, central bank) switched by
 * three custom text tabs. The TabLayout found in the layout is hidden. Picking a tab recolours the
 * tabs, records the position in selectedTabPosition, hides every child and shows or creates the
 * tagged child for that position, then either starts a load through the host activity or passes
 * that child's cached rates to the calculator view. Loaded rates come back through onRatesLoad and
 * go to the selected child and the calculator.
 */
package com.pelvolin.solutionbank.fragments_start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.MainActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.controls.RateCalculateView;
import com.pelvolin.solutionbank.fragments_rates.BankRatesFragment;
import com.pelvolin.solutionbank.fragments_rates.CardRatesFragment;
import com.pelvolin.solutionbank.fragments_rates.NbrbRatesFragment;
import com.pelvolin.solutionbank.units.Filials;
import com.pelvolin.solutionbank.units.JsonCursMain;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class FragmentRatesPage extends FragmentBase implements CardRatesFragment.RateListener{
    private TextView cashTab, cardTab, nbrbTab;
    /**
     * Index 0–2 of the current tab. getSelectedFragment maps it to a child tag, so it must be set
     * before loadRatesIfNeed or onRatesLoad run for that tab.
     */
    private int selectedTabPosition = 0;
    private TabLayout tabLayout;
    private RateCalculateView calculateView;

    /**
     * Factory the host uses instead of the constructor, so that the toolbar cover image id is set
     * on every instance.
     */
    public static FragmentBase newInstance() {
        FragmentBase fragment = new FragmentRatesPage();
        fragment.setImgId(R.drawable.exchange_toolbar_cover);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_rates, container, false);

        cashTab = view.findViewById(R.id.tabCash);
        cardTab = view.findViewById(R.id.tabCards);
        nbrbTab = view.findViewById(R.id.tabNbrb);
        cashTab.setOnClickListener(v -> onMyTabsSelected(0));
        cardTab.setOnClickListener(v -> onMyTabsSelected(1));
        nbrbTab.setOnClickListener(v -> onMyTabsSelected(2));

        cardTab.setSelected(true);
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setVisibility(View.GONE);
        calculateView = view.findViewById(R.id.calculate_view);
        // Opens the bank child, which matches selectedTabPosition's default of 0, so the load
        // below finds that child.
        openFragment(0);
        // Rates are loaded at creation only when the host is MainActivity. Under any other host
        // the first load waits for a tab click.
        if (getActivity() instanceof MainActivity) {
            loadRatesIfNeed();
        }
        return view;
    }
    /**
     * Tab click handler. Each case sets the chosen tab to white text on the selected background
     * and the other two to primary-colour text on the unselected background. The block is skipped
     * while the fragment has no context.
     */
    private void onMyTabsSelected(int position) {
        switch (position) {
            case 0:
                if (getContext() != null) {
                    selectedTabPosition = 0;
                    cashTab.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                    cashTab.setBackgroundResource(R.drawable.bg_selected_rate_tab);
                    cardTab.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    cardTab.setBackgroundResource(R.drawable.bg_unselected_rate_tab);
                    nbrbTab.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    nbrbTab.setBackgroundResource(R.drawable.bg_unselected_rate_tab);
                }
                break;
            case 1:
                if (getContext() != null) {
                    selectedTabPosition = 1;
                    cashTab.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    cashTab.setBackgroundResource(R.drawable.bg_unselected_rate_tab);
                    cardTab.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                    cardTab.setBackgroundResource(R.drawable.bg_selected_rate_tab);
                    nbrbTab.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    nbrbTab.setBackgroundResource(R.drawable.bg_unselected_rate_tab);
                }
                break;
            case 2:
                if (getContext() != null) {
                    selectedTabPosition = 2;
                    cashTab.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    cashTab.setBackgroundResource(R.drawable.bg_unselected_rate_tab);
                    cardTab.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    cardTab.setBackgroundResource(R.drawable.bg_unselected_rate_tab);
                    nbrbTab.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                    nbrbTab.setBackgroundResource(R.drawable.bg_selected_rate_tab);
                }
                break;
        }
        // Runs after selectedTabPosition is updated, so that loadRatesIfNeed resolves the child
        // that openFragment has just shown.
        openFragment(position);
        loadRatesIfNeed();
    }


    /**
     * Either asks the selected child to fetch rates or, when the child reports that no load is
     * needed, feeds its current rates to the calculator. If no child exists yet for the selected
     * tag, it does nothing.
     */
    public void loadRatesIfNeed() {
        CardRatesFragment fragment = getSelectedFragment();
        if (fragment != null) {
            if (fragment.isNeedLoad()) {
                // The host activity, not this fragment, is passed as the listener, so the cast
                // needs the activity to implement CardRatesFragment.RateListener.
                fragment.loadRates(((CardRatesFragment.RateListener) getActivity()), getActivity());
            } else {
                calculateView.setRates(fragment.getCurrentRates().getArrCurs());
            }
        }
    }

    /**
     * RateListener callback. It forwards every argument unchanged to the host activity's loadRates
     * and is ignored when the host is not a BaseActivity.
     */
    @Override
    public void loadRates(long currentTime, boolean isNeedFilial, int typeCardCurrency, int channelType, int filialType,
                          boolean invalidateFil, BaseTask.TaskObjective taskObjective) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BFActivity) getActivity()).loadRates(currentTime, isNeedFilial, typeCardCurrency,
                    channelType, filialType, invalidateFil, taskObjective);
        }
    }

    /**
     * Receives loaded tables and branches and hands them to the child for the current tab. The
     * calculator is updated only if that child exists.
     */
    public void onRatesLoad(JsonCursMain tables, Filials filials) {
        CardRatesFragment fragment = getSelectedFragment();
        if (fragment != null) {
            fragment.onRatesLoad(tables, filials);
            calculateView.setRates(tables.getArrCurs());
        }
    }

    @Override
    public int getTitle() {
        return R.string.rates_title;
    }

    /**
     * Shows the child for item 0 ("bank"), 1 ("card") or 2 ("nbrb"), reusing a child found by tag
     * or adding a new one into R.id.container. For any other item every child is hidden, nothing
     * is shown and the calculator is set to non-central-bank mode.
     */
    private void openFragment(int item) {


        FragmentManager fm = getChildFragmentManager();

        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null) {
                    // commitNow runs each transaction at once, so the hides finish before the show
                    // or add. A newly added child can then be found by tag straight away in
                    // getSelectedFragment. With a queued commit, that lookup would return null
                    // until the transaction ran.
                    fm.beginTransaction().hide(f).commitNowAllowingStateLoss();
                }
            }
        }
        Fragment fragment = null;
        boolean addNew = false;
        String tag = null;
        switch (item) {
            case 0:
                tag = "bank";
                fragment = fm.findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new BankRatesFragment();
                    addNew = true;
                }
                break;
            case 1:
                tag = "card";
                fragment = fm.findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new CardRatesFragment();
                    addNew = true;
                }
                break;
            case 2:
                tag = "nbrb";
                fragment = fm.findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = new NbrbRatesFragment();
                    addNew = true;
                }
                break;
        }
        if (fragment != null) {
            if (addNew) {
                // The tag given here is the key that later lookups use, so it must match the
                // strings in getSelectedFragment.
                fm.beginTransaction().add(R.id.container, fragment, tag).commitNowAllowingStateLoss();
            } else {
                fm.beginTransaction().show(fragment).commitNowAllowingStateLoss();
            }
        }
        // Switches the calculator into its central-bank mode only for tab 2.
        calculateView.setNbrb(item == 2);
    }

    /**
     * Looks up the child for selectedTabPosition by the same tags openFragment uses. It returns
     * null if that child has not been added yet or the position is outside 0–2.
     */
    private CardRatesFragment getSelectedFragment() {
        FragmentManager fm = getChildFragmentManager();
        String tag = null;
        switch (selectedTabPosition) {
            case 0:
                tag = "bank";
                break;
            case 1:
                tag = "card";
                break;
            case 2:
                tag = "nbrb";
                break;
        }


        return (CardRatesFragment) (tag != null ? fm.findFragmentByTag(tag) : null);
    }
}
