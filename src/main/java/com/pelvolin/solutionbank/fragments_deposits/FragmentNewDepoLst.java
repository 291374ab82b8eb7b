/*
 * Shows the bank's new deposit products as a tabbed pager with one child list page per currency,
 * plus two deposit-type toggle tabs and a month/percentage filter model. The fragment keeps the
 * full product list in arrDepo. It rebuilds depoCurrArrayList, the per-currency groups of product
 * codes, from arrDepo whenever a filter changes. A refresh always runs in this order: restyle the
 * toggles, rebuild the filter model for the visible page's currency, regroup the products, then
 * sort each group and push the visible page's group to its child fragment. Filter changes arrive
 * from the toggles, from page swipes and from Otto bus events.
 */
package com.pelvolin.solutionbank.fragments_deposits;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.classes.depo.ClDepoCondition;
import com.pelvolin.solutionbank.classes.depo.ClDepoCurr;
import com.pelvolin.solutionbank.classes.depo.ClDepoDescr;
import com.pelvolin.solutionbank.classes.depo.ClDepoMain;
import com.pelvolin.solutionbank.classes.depo.ClDepoPercentRow;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.deposits.NewDepositListPresenter;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.fragments_deposits.data.NewDepositFilterModel;
import com.pelvolin.solutionbank.fragments_deposits.wrapper.UpdateDepositFilterWrapper;
import com.pelvolin.solutionbank.fragments_deposits.wrapper.UpdateDepositsByNewFilterWrapper;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Acts as both the view for NewDepositListPresenter and an Otto bus subscriber, from registration
 * in onCreate until onDestroyView.
 */
public class FragmentNewDepoLst extends BaseTypizedFragment<BaseSignedActivity, ScreenManager,
        MainController, NewDepositListPresenter> implements NewDepositListPresenter.NewDepositListInterface {

    /**
     * Currency groups, each holding a currency and an ordered list of product codes. The list
     * comes from the arguments at first and is replaced by updateDepoCurrArrayList.
     */
    private ArrayList<ClDepoCurr> depoCurrArrayList;
    /**
     * Complete product list from the arguments. Filtering never removes entries from it; it only
     * decides which codes go into depoCurrArrayList.
     */
    private ArrayList<ClDepoMain> arrDepo;
    private ViewPager viewPager;
    private LinearLayout depoFilterContainer;
    private TextView firstFilterTab, secondFilterTab;
    /**
     * The two type toggles are kept mutually exclusive by the click handlers, so at most one is
     * true at a time.
     */
    private boolean isFirstSelected = false;
    private boolean isSecondSelected = false;
    /**
     * Lists the months and rates a product may have to stay visible, for one currency. It is
     * rebuilt by createDepositFilterModel and replaced directly by bus events.
     */
    private NewDepositFilterModel depositFilterModel;

    private ArrayList<ClDepoMain> copiedArrDepo = new ArrayList<>();

    public FragmentNewDepoLst() {
    }

    /**
     * Both lists travel through the argument bundle as parcelable array lists. The casts therefore
     * require the caller to pass ArrayList instances.
     */
    public static FragmentNewDepoLst newInstance(List<ClDepoCurr> arrCurr, List<ClDepoMain> arrDepo) {
        FragmentNewDepoLst fragment = new FragmentNewDepoLst();
        fragment.setTitle(R.string.noDepo2);
        fragment.setImgId(R.drawable.depo_bar_icon_cover);
        Bundle args = new Bundle();
        args.putParcelableArrayList("depoCurrArrayList", (ArrayList<? extends Parcelable>) arrCurr);
        args.putParcelableArrayList("arrDepo", (ArrayList<? extends Parcelable>) arrDepo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers on the bus and seeds the filter model from the first currency group. This requires
     * that group list to be non-empty.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        // With no arguments the method returns before registering on the bus or loading either
        // list.
        if (args == null) return;
        SolutionBankApplication.bus.register(this);
        depoCurrArrayList = args.getParcelableArrayList("depoCurrArrayList");
        arrDepo = args.getParcelableArrayList("arrDepo");
        copiedArrDepo.addAll(arrDepo);
        createDepositFilterModel(depoCurrArrayList.get(0).getCurr());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu first drops items added by the host or other fragments, so only the
        // deposit filter action shows.
        menu.clear();
        inflater.inflate(R.menu.deposit_filter_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case (android.R.id.home):
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                } else {
                    return false;
                }
                return true;
            // Opens the filter screen with the current model. Results come back as an
            // UpdateDepositsByNewFilterWrapper bus event.
            case (R.id.action_deposit_filter): {
                FragmentManager mFM = getActivity().getSupportFragmentManager();
                Fragment currentFragment = mFM.findFragmentByTag("page_main");
                Utils.startFragment(mFM, currentFragment,
                        FragmentDepositFilter.Companion.newInstance(depositFilterModel),
                        false, true, getMainSys());
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Builds a filter model in which every month and rate available for the currency is selected.
     * Only products with a condition in that currency count, narrowed by any active type toggle.
     * Months come from description code 28801 and the first rate from the condition's first
     * percent row and column. Months are ordered with flagged ones first (profit description 28808
     * equal to "1"), then ascending; rates are ordered descending.
     */
    private void createDepositFilterModel(int currency) {
        List<String> selectedMonthes = new ArrayList<>();
        List<String> selectedPercentages = new ArrayList<>();
        List<String> monthesValues = new ArrayList<>();
        List<String> currentMonthes = new ArrayList<>();
        for (ClDepoMain depoMain : arrDepo
        ) {
            if (depoMain.getConditionForCurrency(currency) != null) {
                // Skips a product only when a toggle is on and the product's type does not match
                // it. For example, with the first toggle on, an "irrevocable" product makes all
                // three parts true and is skipped. With neither toggle on, the last part is false,
                // so no product is skipped.
                if ((!isFirstSelected || !depoMain.getDepoType().equalsIgnoreCase(getString(R.string.revocable))) && (!isSecondSelected || !depoMain.getDepoType().equalsIgnoreCase(getString(R.string.irrevocable))) && (isFirstSelected || isSecondSelected)) {
                    continue;
                }
                String month = null;
                String profit = null;
                for (ClDepoDescr descr :
                        depoMain.getArrDescr()) {
                    // month and profit persist across this loop, so once both are found, every
                    // later description adds the same pair again. The HashSet passes below remove
                    // those duplicates.
                    if (descr.getDescriptionCode().equalsIgnoreCase("28808")) {
                        profit = descr.getDescriptionValue();
                    }
                    if (descr.getDescriptionCode().equalsIgnoreCase("28801")) {
                        month = descr.getDescriptionValue();
                    }
                    if (month != null && profit != null) {
                        monthesValues.add(month);
                        currentMonthes.add(month + "_" + profit);
                    }
                }
                // A product adds a rate only when its condition has a row with at least one
                // percent row and column. Otherwise it adds months but no rate.
                if (depoMain.getConditionForCurrency(currency).getClDepoRow() != null
                        && !depoMain.getConditionForCurrency(currency).getClDepoRow().getArrPercentRow().isEmpty()) {
                    if (!depoMain.getConditionForCurrency(currency).getClDepoRow().getArrPercentRow().get(0).getArrPercentCols().isEmpty()) {
                        selectedPercentages.add(String.valueOf(depoMain.getConditionForCurrency(currency).getClDepoRow().getArrPercentRow().get(0).getArrPercentCols().get(0).getValue()));

                    }
                }
            }
        }
        // Deduplicates the month_profit pairs. Going through a HashSet drops their order, which
        // only matters for the lookups below.
        HashSet<String> linkedHSet = new HashSet<String>(currentMonthes);
        currentMonthes.clear();
        currentMonthes.addAll(linkedHSet);

        HashSet<String> hs = new HashSet<String>(monthesValues);
        monthesValues.clear();
        monthesValues.addAll(hs);
        // Sorts months numerically ascending. If the first string fails to parse, both stay 0 and
        // the pair compares equal. If only the second fails, it counts as 0, so "12" vs "x" gives
        // 12.
        Collections.sort(monthesValues, (o1, o2) -> {
            int month1 = 0;
            int month2 = 0;
            try {
                month1 = Integer.parseInt(o1);
                month2 = Integer.parseInt(o2);
            } catch (NumberFormatException e) {
            }
            return month1 - month2;
        });
        // A month is flagged if any pair with that month has profit "1". With months 3, 6, 12 and
        // a pair "6_1", the order becomes 6, 3, 12.
        List<String> monthesCurrencyNoFlag = new ArrayList<>();
        List<String> monthesCurrencyFlag = new ArrayList<>();
        for (String m :
                monthesValues) {
            boolean hasFlag = false;
            for (String s :
                    currentMonthes) {
                if (s.split("_")[0].equalsIgnoreCase(m) && s.split("_")[1].equalsIgnoreCase("1")) {
                    hasFlag = true;
                    break;
                }
            }
            if (hasFlag) {
                monthesCurrencyFlag.add(m);
            } else {
                monthesCurrencyNoFlag.add(m);
            }
        }
        selectedMonthes.addAll(monthesCurrencyFlag);
        selectedMonthes.addAll(monthesCurrencyNoFlag);

        HashSet<String> hs2 = new HashSet<String>(selectedPercentages);
        selectedPercentages.clear();
        selectedPercentages.addAll(hs2);
        // Sorts rates highest first. For example, "5.0" and "7.5" become "7.5", "5.0". The same
        // String.valueOf form is used for the contains checks in updateDepoCurrArrayList.
        Collections.sort(selectedPercentages, (o1, o2) -> {
            double month1 = 0.0;
            double month2 = 0.0;
            try {
                month1 = Double.parseDouble(o1);
                month2 = Double.parseDouble(o2);
            } catch (NumberFormatException e) {
            }
            return -Double.compare(month1, month2);
        });

        // The current-selection lists are separate copies, so changing one list in the model
        // leaves the matching selected list as it was.
        ArrayList<String> currentSelectedMonthes = new ArrayList<>(selectedMonthes);
        ArrayList<String> currentSelectedPercentages = new ArrayList<>(selectedPercentages);
        depositFilterModel = new NewDepositFilterModel(selectedMonthes, selectedPercentages,
                currentSelectedMonthes, currentSelectedPercentages, currentMonthes,currency);
    }

    /**
     * Builds the pager before wiring the toggles. Tabs appear only when there is more than one
     * currency group.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_dep_list, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        // The adapter is built from depoCurrArrayList as it stands now. Later regrouping does not
        // add or remove pages; pages are matched to groups by currency.
        setAdapter();
        // Only the page being shown receives new data in updateViewPagerFragments. Each page
        // selection therefore refreshes the page that has just become visible.
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Swiping to another page switches off an active type toggle and refreshes
                        // once without it, before the general refresh below.
                        if (isFirstSelected) {
                            isFirstSelected = false;
                            updateFilterView();
                            updateDepositFilterModel(viewPager.getCurrentItem());
                            updateDepoCurrArrayList();
                            updateViewPagerFragments(viewPager.getCurrentItem());
                        }
                        if (isSecondSelected) {
                            isSecondSelected = false;
                            updateFilterView();
                            updateDepositFilterModel(viewPager.getCurrentItem());
                            updateDepoCurrArrayList();
                            updateViewPagerFragments(viewPager.getCurrentItem());
                        }

                        // Rebuilding the model for the new page's currency resets any month or
                        // rate choices made on the filter screen to "all selected".
                        updateDepositFilterModel(i);
                        updateDepoCurrArrayList();
                        updateViewPagerFragments(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                }
        );
        depoFilterContainer = rootView.findViewById(R.id.depoFilterContainer);
        firstFilterTab = rootView.findViewById(R.id.filterFirst);
        secondFilterTab = rootView.findViewById(R.id.filterSecond);
        initFilterView();
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        if (depoCurrArrayList.size() > 1) {
            tabLayout.setupWithViewPager(viewPager);
            setCustomViewForTab(tabLayout);
        } else {
            tabLayout.setVisibility(View.GONE);
        }


        // Turning one toggle on turns the other off, so the list shows one type or both types,
        // never neither type through the toggles.
        firstFilterTab.setOnClickListener(view -> {
            isFirstSelected = !isFirstSelected;
            if (isFirstSelected && isSecondSelected) {
                isSecondSelected = false;
            }
            updateFilterView();
            updateDepositFilterModel(viewPager.getCurrentItem());
            updateDepoCurrArrayList();
            updateViewPagerFragments(viewPager.getCurrentItem());
        });
        secondFilterTab.setOnClickListener(view -> {
            isSecondSelected = !isSecondSelected;
            if (isFirstSelected && isSecondSelected) {
                isFirstSelected = false;
            }
            updateFilterView();
            updateDepositFilterModel(viewPager.getCurrentItem());
            updateDepoCurrArrayList();
            updateViewPagerFragments(viewPager.getCurrentItem());
        });
        return rootView;
    }

    /**
     * Reads the currency from the child fragment at the position and rebuilds the filter model for
     * it. If the page is not a currency list, nothing happens.
     */
    private void updateDepositFilterModel(int currentPosition) {
        if (viewPager.getAdapter() != null && viewPager.getAdapter() instanceof ViewPagerAdapter && ((ViewPagerAdapter) viewPager.getAdapter()).getItem(currentPosition) instanceof FragmentNewDepoLstBuCurr) {
            int currencyForCurrentPage = ((FragmentNewDepoLstBuCurr) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(currentPosition)).getCurrency();
            createDepositFilterModel(currencyForCurrentPage);
        }
    }

    /**
     * Reorders every group's codes by first rate descending, with ties broken by the 28801
     * duration ascending. Only the child at currentPosition is then updated. For example, A at 8.0
     * for 12 months, B at 8.0 for 6 months and C at 9.0 become C, B, A.
     */
    private void updateViewPagerFragments(int currentPosition) {
        for (ClDepoCurr depoCurr :
                depoCurrArrayList) {
            ArrayList<ClDepoMain> depoArr = new ArrayList<>();
            for (Long product :
                    depoCurr.getArrayList()) {
                // Each code must resolve to a product in arrDepo. Each product must have a
                // condition for the group's currency with at least one percent row and column,
                // because the comparator dereferences them without checks.
                depoArr.add(getProduct(depoCurr.getCurr(), (long) product));
            }
            // Rates are compared with == before Double.compare, so only exactly equal values fall
            // through to the duration tie-break.
            Collections.sort(depoArr, (product1, product2) -> {
                if (product1.getConditionForCurrency(depoCurr.getCurr()).getClDepoRow().getArrPercentRow().get(0).getArrPercentCols().get(0).getValue() == product2.getConditionForCurrency(depoCurr.getCurr()).getClDepoRow().getArrPercentRow().get(0).getArrPercentCols().get(0).getValue()

                ) {
                    int duration1 = 0;
                    int duration2 = 0;
                    for (ClDepoDescr descr : product1.getArrDescr()
                    ) {
                        if (descr.getDescriptionCode().equalsIgnoreCase("28801")) {

                            try {
                                duration1 = Integer.parseInt(descr.getDescriptionValue());

                            } catch (NumberFormatException e) {
                            }
                        }
                    }

                    for (ClDepoDescr descr : product2.getArrDescr()
                    ) {
                        if (descr.getDescriptionCode().equalsIgnoreCase("28801")) {

                            try {
                                duration2 = Integer.parseInt(descr.getDescriptionValue());

                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                    return duration1 - duration2;
                }
                else {
                    return -Double.compare(product1.getConditionForCurrency(depoCurr.getCurr()).getClDepoRow().getArrPercentRow().get(0).getArrPercentCols().get(0).getValue(), product2.getConditionForCurrency(depoCurr.getCurr()).getClDepoRow().getArrPercentRow().get(0).getArrPercentCols().get(0).getValue());

                }
            });
            // Writes the sorted codes back into the group's own list, so the group object already
            // passed to a child sees the new order.
            depoCurr.getArrayList().clear();
            for (ClDepoMain depo :
                    depoArr) {
                depoCurr.getArrayList().add(depo.getProductCode());
            }
        }
        // The visible page receives the group whose currency matches its own. It receives null
        // when no group is left or none matches, for example when the filters removed every
        // product in that currency.
        if (viewPager.getAdapter() != null && viewPager.getAdapter() instanceof ViewPagerAdapter && ((ViewPagerAdapter) viewPager.getAdapter()).getItem(currentPosition) instanceof FragmentNewDepoLstBuCurr) {
            if (depoCurrArrayList.isEmpty()) {
                ((FragmentNewDepoLstBuCurr) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(currentPosition)).updateAdapter(null);
            } else {
                // size counts the groups that do not match. If it equals the group count, no group
                // matched.
                int size = 0;
                for (ClDepoCurr temp : depoCurrArrayList) {
                    if (temp.getCurr() == ((FragmentNewDepoLstBuCurr) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(currentPosition)).getCurrency()) {
                        ((FragmentNewDepoLstBuCurr) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(currentPosition)).updateAdapter(temp);
                    } else {
                        size++;
                    }
                }
                if (size == depoCurrArrayList.size()) {
                    ((FragmentNewDepoLstBuCurr) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(currentPosition)).updateAdapter(null);
                }
            }

        }
    }


    /**
     * Regroups the product codes by currency from scratch, applying the type toggles and the
     * month/rate model. If arrDepo is null or empty, the previous groups are kept unchanged.
     */
    private void updateDepoCurrArrayList() {
        if (arrDepo != null && arrDepo.size() > 0) {
            // A new list is assigned rather than the old one being cleared, so pages still hold
            // the groups they were last given.
            depoCurrArrayList = new ArrayList<>();
            int idx2, size, size2, size3;
            ClDepoMain clDepoMain;
            ClDepoCondition clDepoCondition;
            ClDepoCurr clDepoCurr;
            size = arrDepo.size();
            for (int i = 0; i < size; i++) {
                clDepoMain = arrDepo.get(i);

                // getArrPercentRow here lists the product's per-currency conditions. Products with
                // no conditions are left out of every group.
                if (clDepoMain.getArrPercentRow() != null) {
                    // Types are matched against the tab labels set in initFilterView, ignoring
                    // case. With only the first toggle on, products of the second tab's type are
                    // dropped, and the reverse holds for the second toggle.
                    if (isFirstSelected && !isSecondSelected && clDepoMain.getDepoType().equalsIgnoreCase(secondFilterTab.getText().toString())) {
                        continue;
                    }
                    if (isSecondSelected && !isFirstSelected && clDepoMain.getDepoType().equalsIgnoreCase(firstFilterTab.getText().toString())) {
                        continue;
                    }

                    // The month and rate filter applies only when the model and all of its lists
                    // and currency are present. Otherwise only the type toggles filter.
                    if (depositFilterModel != null && depositFilterModel.getSelectedMonthes() != null && depositFilterModel.getSelectedPercentages() != null && depositFilterModel.getCurrency() != null) {
                        String month = "";
                        // month is taken from the last 28801 description. It stays empty when
                        // there is none, which then fails any non-empty month selection.
                        for (ClDepoDescr descr : clDepoMain.getArrDescr()
                        ) {
                            if (descr.getDescriptionCode().equalsIgnoreCase("28801")) {
                                month = descr.getDescriptionValue();
                            }
                        }
                        // Emptying both selections on the filter screen hides every product.
                        if (depositFilterModel.getSelectedMonthes().isEmpty() && depositFilterModel.getSelectedPercentages().isEmpty()) {
                            continue;
                        } else if (depositFilterModel.getSelectedMonthes().isEmpty() && !depositFilterModel.getSelectedPercentages().isEmpty()) {
                            // The rate check uses the model's currency, not each condition's
                            // currency. A product dropped here is missing from every currency
                            // group.
                            if (
                                    (clDepoMain.getConditionForCurrency(depositFilterModel.getCurrency()) == null || clDepoMain.getConditionForCurrency(depositFilterModel.getCurrency()).getClDepoRow() == null || clDepoMain.getConditionForCurrency(depositFilterModel.getCurrency()).getClDepoRow().getArrPercentRow().isEmpty() || clDepoMain.getConditionForCurrency(depositFilterModel.getCurrency()).getClDepoRow().getArrPercentRow().get(0).getArrPercentCols().isEmpty())

                                            || !depositFilterModel.getSelectedPercentages().contains(String.valueOf(clDepoMain.getConditionForCurrency(depositFilterModel.getCurrency()).getClDepoRow().getArrPercentRow().get(0).getArrPercentCols().get(0).getValue()))

                            ) {
                                continue;
                            }
                        } else if (!depositFilterModel.getSelectedMonthes().isEmpty() && depositFilterModel.getSelectedPercentages().isEmpty()) {
                            // With only months selected, the product's 28801 value must be one of
                            // them, compared as an exact string.
                            if (
                                    !depositFilterModel.getSelectedMonthes().contains(month)
                            ) {
                                continue;
                            }
                        } else {
                            // With both selections present, the product needs a selected month and
                            // a selected first rate in the model's currency.
                            if (
                                    (!depositFilterModel.getSelectedMonthes().contains(month) || (clDepoMain.getConditionForCurrency(depositFilterModel.getCurrency()) == null || clDepoMain.getConditionForCurrency(depositFilterModel.getCurrency()).getClDepoRow() == null || clDepoMain.getConditionForCurrency(depositFilterModel.getCurrency()).getClDepoRow().getArrPercentRow().isEmpty() || clDepoMain.getConditionForCurrency(depositFilterModel.getCurrency()).getClDepoRow().getArrPercentRow().get(0).getArrPercentCols().isEmpty())

                                            || !depositFilterModel.getSelectedPercentages().contains(String.valueOf(clDepoMain.getConditionForCurrency(depositFilterModel.getCurrency()).getClDepoRow().getArrPercentRow().get(0).getArrPercentCols().get(0).getValue()))
                            )) {
                                continue;
                            }
                        }
                    }


                    // A kept product is added to one group per condition it has, so a product
                    // offered in two currencies appears in both groups.
                    size2 = clDepoMain.getArrPercentRow().size();
                    for (int j = 0; j < size2; j++) {
                        clDepoCondition = clDepoMain.getArrPercentRow().get(j);

                        // Linear search for an existing group with this condition's currency.
                        // Groups are created in the order their currencies are first met.
                        size3 = depoCurrArrayList.size();
                        clDepoCurr = null;
                        for (idx2 = 0; idx2 < size3; idx2++) {
                            if (depoCurrArrayList.get(idx2).getCurr() == clDepoCondition.getCurrency()) {
                                clDepoCurr = depoCurrArrayList.get(idx2);
                                break;
                            }
                        }

                        if (clDepoCurr == null) {
                            depoCurrArrayList.add(new ClDepoCurr(clDepoCondition.getCurrency(), clDepoMain.getProductCode()));
                        } else {
                            clDepoCurr.getArrayList().add(clDepoMain.getProductCode());
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows the type toggles only when there are at least two products and every product's
     * upper-cased type equals one of the two type strings. Both types must also actually occur;
     * otherwise the container is hidden.
     */
    private void initFilterView() {
        if (arrDepo.isEmpty() || arrDepo.size() == 1) {
            depoFilterContainer.setVisibility(View.GONE);
        } else {
            boolean flag = true;
            for (ClDepoMain item : arrDepo
            ) {
                // Any product whose type is neither string clears flag, which hides the toggles
                // entirely.
                if (item.getDepoType().toUpperCase().equals(getString(R.string.revocable)) || item.getDepoType().toUpperCase().equals(getString(R.string.irrevocable))) {
                    continue;
                } else {
                    flag = false;
                }
            }
            if (flag) {
                // The first product's type is the reference. anotherDepoType ends up as the last
                // type that differs from it.
                String compareString = arrDepo.get(0).getDepoType();
                if (compareString != null) {
                    int size = 0;
                    String anotherDepoType = "";
                    for (ClDepoMain item
                            : arrDepo) {
                        // Items for which indexOf returns 0 are skipped, so the first product is
                        // not counted against itself.
                        if (arrDepo.indexOf(item) != 0) {
                            if (item.getDepoType().equals(compareString)) {
                                size++;
                            } else {
                                anotherDepoType = item.getDepoType();
                            }
                        }
                    }
                    // All remaining types equal the first one, so there is nothing to choose
                    // between. For example, types REVOCABLE, REVOCABLE, IRREVOCABLE give size 1 of
                    // 2, so the toggles are shown.
                    if (size == arrDepo.size() - 1) {
                        depoFilterContainer.setVisibility(View.GONE);
                    } else {
                        depoFilterContainer.setVisibility(View.VISIBLE);
                        // Whichever type matches the revocable string always goes on the first
                        // tab. updateDepoCurrArrayList relies on these labels.
                        if (compareString.toUpperCase().equals(getString(R.string.revocable))) {
                            firstFilterTab.setText(compareString.toUpperCase());
                            secondFilterTab.setText(anotherDepoType.toUpperCase());
                        } else {
                            firstFilterTab.setText(anotherDepoType.toUpperCase());
                            secondFilterTab.setText(compareString.toUpperCase());
                        }
                        updateFilterView();
                    }

                } else {
                    depoFilterContainer.setVisibility(View.GONE);
                }
            } else {
                depoFilterContainer.setVisibility(View.GONE);
            }
        }
    }

    private void updateFilterView() {
        if (isFirstSelected) {
            firstFilterTab.setTextColor(getResources().getColor(R.color.depo_filter_text_selected_color));
            firstFilterTab.setBackgroundResource(R.drawable.depo_filter_selected_background);
        } else {
            firstFilterTab.setTextColor(getResources().getColor(R.color.depo_filter_text_unselected_color));
            firstFilterTab.setBackgroundResource(R.drawable.depo_filter_unselected_background);
        }
        if (isSecondSelected) {
            secondFilterTab.setTextColor(getResources().getColor(R.color.depo_filter_text_selected_color));
            secondFilterTab.setBackgroundResource(R.drawable.depo_filter_selected_background);
        } else {
            secondFilterTab.setTextColor(getResources().getColor(R.color.depo_filter_text_unselected_color));
            secondFilterTab.setBackgroundResource(R.drawable.depo_filter_unselected_background);
        }
    }

    /**
     * Replaces each tab's default view with the tab_layout view, carrying over the currency title
     * that the pager adapter supplied.
     */
    private void setCustomViewForTab(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                RelativeLayout tabLayoutItem = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.tab_layout, tabLayout, false);
                // The first tab has nothing to its left, so its divider is hidden.
                if (i == 0) {
                    tabLayoutItem.findViewById(R.id.tab_divider).setVisibility(View.GONE);
                }
                ((TextView) tabLayoutItem.findViewById(R.id.tab_title)).setText(tab.getText());
                tab.setCustomView(tabLayoutItem);
            }
        }
    }

    @Override
    protected NewDepositListPresenter initPresenter() {
        return new NewDepositListPresenter(getController().getDepositController(),
                getController().getOrderCardController(),
                this);
    }

    /**
     * Linear search of arrDepo by product code. Returns null when no product has the code.
     */
    @Override
    public ClDepoMain getProduct(int curr, long productCode) {
        for (int i = 0, size = arrDepo.size(); i < size; i++) {
            if (arrDepo.get(i).getProductCode() == productCode) {
                return arrDepo.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the rate rows of the product's condition whose currency equals curr. Returns null if
     * the product or that currency is not found.
     */
    public List<ClDepoPercentRow> getPercentRow(int curr, long productCode) {
        ClDepoMain clDepoMain;
        for (int i = 0, size = arrDepo.size(); i < size; i++) {
            if (arrDepo.get(i).getProductCode() == productCode) {
                clDepoMain = arrDepo.get(i);

                for (int j = 0, size2 = clDepoMain.getArrPercentRow().size(); j < size2; j++) {
                    if (clDepoMain.getArrPercentRow().get(j).getCurrency() == curr) {
                        return clDepoMain.getArrPercentRow().get(j).getClDepoRow().getArrPercentRow();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Opening a product is passed to the presenter only when the listener reports that the app is
     * not in demo mode.
     */
    @Override
    public void openProduct(int curr, long productCode) {
        if (!mListener.onDemoMode(null)) {
            getPresenter().onNewDepoOpening(curr, productCode);
        }
    }

    /**
     * Clears both type toggles and runs the full refresh. This also recreates the filter model, so
     * month and rate choices return to "all selected".
     */
    @Override
    public void resetFilters() {
        isFirstSelected = false;
        isSecondSelected = false;
        updateFilterView();
        updateDepositFilterModel(viewPager.getCurrentItem());
        updateDepoCurrArrayList();
        updateViewPagerFragments(viewPager.getCurrentItem());
    }

    /**
     * Creates one child list page per currency group, titled with the enumCurrency name for that
     * currency.
     */
    private void setAdapter() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        for (int i = 0, size = depoCurrArrayList.size(); i < size; i++) {
            adapter.addFragment(FragmentNewDepoLstBuCurr.newInstance(depoCurrArrayList.get(i)), enumCurrency.valueOf(depoCurrArrayList.get(i).getCurr()).name());
        }

        // Clearing the adapter first makes the pager discard pages built from an earlier adapter
        // before the new one is set.
        viewPager.setAdapter(null);
        viewPager.setAdapter(adapter);
        //need to reset adapter
        viewPager.getAdapter().notifyDataSetChanged();
    }


    /**
     * Adopts the model from the filter screen as it is, without rebuilding it. The user's month
     * and rate choices therefore stay until the next toggle click, page change or reset.
     */
    private void resetFilters(NewDepositFilterModel filterModel) {
        depositFilterModel = filterModel;
        updateDepoCurrArrayList();
        updateViewPagerFragments(viewPager.getCurrentItem());
    }

    /**
     * Otto delivers this while the fragment is registered, when the filter screen posts a new
     * model.
     */
    @Subscribe
    public void getWrapperForUpdateDepositsByNewFilter(UpdateDepositsByNewFilterWrapper wrapper) {
        resetFilters(wrapper.getDepositFilterModel());
    }

    /**
     * Otto delivers this when a filter reset is posted. It runs the same reset as the presenter
     * callback.
     */
    @Subscribe
    public void getWrapperForUpdateFilters(UpdateDepositFilterWrapper wrapper) {
        resetFilters();
    }

    /**
     * Unregistering here ends bus delivery before the views that the handlers use are torn down.
     */
    @Override
    public void onDestroyView() {
        SolutionBankApplication.bus.unregister(this);
        super.onDestroyView();
    }


    /**
     * Keeps the child fragments that setAdapter creates and returns those same instances from
     * getItem. The outer class can therefore cast them and read or update them directly.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        public List<Fragment> getFragments() {
            return mFragmentList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Returning POSITION_NONE for every object makes each notifyDataSetChanged rebuild all
         * pages instead of keeping existing ones.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
