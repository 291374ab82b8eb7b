/*
 * Shows the user's money as a pie chart and a list, grouped by currency tab, across card accounts,
 * credits and deposits. onViewCreated calls initTabs, which builds one tab per currency, adds an
 * "All" tab when there is more than one, selects the last tab and calls initData. initData turns
 * the products into ClPfm rows and calls updateSummary before groupItems and setData, because
 * updateSummary sets the 10% "others" threshold that both of them read. Tapping a slice narrows
 * the list to that group. The filter dialog toggles the credit, card and deposit categories, saves
 * them through PreferencesManager and rebuilds the view through updateUI.
 */
package com.pelvolin.solutionbank.fragments_finance;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.CategoryFilterAdapter;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardListNew;
import com.pelvolin.solutionbank.classes.card_features.CategoryFilterItem;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_bank_obj.ClPfm;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.credits.CreditsInfoTask;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.fragments_credits.FragmentPeriodCreditVypiska;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositInf;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.units.JsonCursMain;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.pelvolin.solutionbank.utils.UtilsPfm;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class FragmentFinance extends FragmentBase implements TabLayout.OnTabSelectedListener, OnChartValueSelectedListener, PfMAdapter.iGoToDetail, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Bundle key for the exchange rates passed to newInstance; getRates reads it lazily.
     */
    private static final String ARG_RATES = "_arg_rates";
    /**
     * Tag of the "All" tab, compared against the currency codes stored as the tags of the other
     * tabs.
     */
    private static final int TAB_TAG_ALL = 0;
    /**
     * Alpha (прозрачность) круга для пустой диаграммы
     */
    private static final int mDummyCircleEnabledAlpha = 128; //(0-255)
    /**
     * While this is false, showFilterWarn returns at once and never shows its dialog.
     */
    private static boolean SHOW_FILTER_WARN_DLG = false;
    /**
     * Indexes into getFilterOptions; they must match the order of R.array.arr_finance_filter,
     * which showCategoryDialog also assumes (0 credits, 1 card accounts, 2 deposits).
     */
    private static final int FILTER_OPTION_CREDITS = 0;
    private static final int FILTER_OPTION_CARDS   = 1;
    private static final int FILTER_OPTION_DEPOSITS = 2;
    /**
     * Sorts ClPfm rows by amount, largest first; groupItems relies on this order.
     */
    private static final PfmComparator PFM_COMPARATOR = new PfmComparator();

    private PieChart mChart;
    private TabLayout mTabLayout;
    private RecyclerView shetLst;

    /**
     * Cached rates from the arguments, used by getConvertedAmount for every non-BYN amount.
     */
    private JsonCursMain mRates;
    /**
     * Cached set of currency codes that drives the tabs; updateUI sets it to null to force a
     * rebuild.
     */
    private Set<Integer> mAvailCurrs;

    private TextView mSummaryView;
    private View mConvertionWarnView;
    private View mProductsView;
    private View mFilterWarnView;
    private View mDetailsView;

    /**
     * Built lazily from resources plus saved preferences; each item's selected flag decides
     * whether its category is shown.
     */
    private List<CategoryFilterItem> mFilterOptions;
    /**
     * Keys the user has toggled in the open filter dialog, compared with the saved state; applied
     * on OK and cleared on cancel.
     */
    private List<String> mChanges;

    /**
     * Rows whose amount is below this value are folded into "others". It starts at 0, so nothing
     * folds until updateSummary sets it to 10% of a positive total. A total of 0 leaves the
     * previous value in place.
     */
    private double mOtherAmountLimit = 0;
    /**
     * These three flags are set on every getProducts call and later enable or disable the matching
     * options in the filter dialog.
     */
    private boolean isHasCard = false;
    private boolean isHasDeposit = false;
    private boolean isHasCredit = false;

    /**
     * Список PFM для выбранной валюты (или всех тоже сразу),
     */
    private List<ClPfm> mItems;
    /**
     * Output of groupItems for the current tab, shown in the chart and the list and restored by
     * onNothingSelected.
     */
    private List<ClPfm> mGroupedItems;

    /**
     * Буфер для описания карт счета
     */
    private StringBuilder stringBuilder = new StringBuilder();

	/*
	 * Валюта которая отображается
	 */
    private int mTabCurrency = 0;

    /**
     * Puts the rates into the arguments so they survive re-creation; getRates reads them back.
     */
    public static FragmentFinance newInstance(JsonCursMain rates) {
        FragmentFinance fragment = new FragmentFinance();

        fragment.setTitle(R.string.pfm_title_finances);
        Bundle args = new Bundle();
        args.putParcelable(ARG_RATES, rates);
        fragment.setArguments(args);

        fragment.setTitle(R.string.finance);
        fragment.setImgId(R.drawable.ic_coins_cover);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The filter warning and the product list both live inside the details card, so they are
        // looked up from mDetailsView.
        View view = inflater.inflate(R.layout.fragment_finance, container, false);

        mTabLayout = (TabLayout) view.findViewById(R.id.tl_pages);
        mSummaryView = (TextView) view.findViewById(R.id.tv_summary_value);
        mConvertionWarnView = view.findViewById(R.id.tv_convertion_warn);
        mDetailsView = view.findViewById(R.id.cv_details);
        mFilterWarnView = mDetailsView.findViewById(R.id.tv_filter_warn);
        mProductsView = mDetailsView.findViewById(R.id.ll_products);
        shetLst =  view.findViewById(R.id.shetLst);

        view.findViewById(R.id.btn_filter).setOnClickListener(this);

        ((TextView)mFilterWarnView).setText(getFilterWarnText(), TextView.BufferType.SPANNABLE);

        shetLst.setHasFixedSize(true);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) lm).setOrientation(RecyclerView.VERTICAL);
        shetLst.setLayoutManager(lm);
        // Whenever a row view is attached, the list scrolls to the index of the last attached
        // child. getChildCount counts the views currently laid out, not the adapter items.
        shetLst.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                shetLst.scrollToPosition(shetLst.getChildCount() - 1);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

        mChart = (PieChart) view.findViewById(R.id.chart1);
        mChart.setNoDataText(null);
        // Slices show percentages of the total rather than raw amounts; MyPercentFormatter formats
        // them in setData.
        mChart.setUsePercentValues(true);
        mChart.setExtraOffsets(16f , 8f, 16f, 8f);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(ResourcesCompat.getColor(getResources(), R.color.deposit_table_header_color, null));
        mChart.setTransparentCircleColor(Color.WHITE);
        // Invisible while there is data; setChartData raises it to mDummyCircleEnabledAlpha so an
        // empty chart still shows a ring.
        mChart.setTransparentCircleAlpha(0); //(0-255)
        mChart.setHoleRadius(31f);
        mChart.setTransparentCircleRadius(80f);
        mChart.setDrawCenterText(false);
        mChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.setDrawSlicesUnderHole(true);
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(12f);
        mChart.setCenterTextSize(12);

        mChart.getLegend().setEnabled(false);
        mChart.getDescription().setEnabled(false);
        // This fragment receives slice taps in onValueSelected and taps on empty space in
        // onNothingSelected.
        mChart.setOnChartValueSelectedListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs and the first data load must exist before the filter warning check runs.
        initTabs();
        showFilterWarn();
    }

    /**
     * Rebuilds the tab strip from the available currencies, selects a tab and loads its data, or
     * shows the empty state when there are no products.
     */
    private void initTabs() {
        // Clears old tabs so that a rebuild through updateUI does not duplicate them.
        mTabLayout.removeAllTabs();
        Set<Integer> currencies = getAvailableCurrencies();
        if (currencies != null) {
            // Each tab keeps its currency code as its tag; the tab order follows the iteration
            // order of the returned HashSet.
            for (int code : currencies) {
                TabLayout.Tab tab = mTabLayout.newTab().setCustomView(R.layout.custom_tab_item).setText(enumCurrency.valueOf(code).name()).setTag(code);
                mTabLayout.addTab(tab);
            }
        }
        if (mTabLayout.getTabCount() > 0) {
            // An "All" tab, tagged TAB_TAG_ALL, is added only when at least two currencies exist,
            // and its conversion icon is hidden.
            if (mTabLayout.getTabCount() > 1) {
                View v = LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab_item, mTabLayout, false);
                v.findViewById(R.id.iv_convertion_icon).setVisibility(View.GONE);
                TabLayout.Tab tab = mTabLayout.newTab().setCustomView(v)
                        .setText(R.string.all)
                        .setTag(TAB_TAG_ALL);
                mTabLayout.addTab(tab);
            }
            // Selects the last tab: the "All" tab when it exists, otherwise the only currency tab.
            TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getTabCount() - 1);
            if (tab != null) {
                tab.select();
                // initData is called directly because the tab listener is registered only at the
                // end of this method, so select() does not trigger it here.
                initData(tab);
            }
        } else {
            // No products in any currency: hide the conversion note and the list, show the filter
            // warning and draw an empty chart.
            mConvertionWarnView.setVisibility(View.GONE);
            mFilterWarnView.setVisibility(View.VISIBLE);
            mProductsView.setVisibility(View.GONE);
            setData(new ArrayList<>());
        }
        mTabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Идет заполнение
     * @param tab tab
     */
    private void initData(TabLayout.Tab tab) {
        // Fills mItems with one ClPfm per product that passes the category filter for the selected
        // tab. Type codes are 1 for a card account, 4 for a credit or overdraft and 3 for a
        // deposit; onGoToDetail switches on the same codes. Each row is built from the converted
        // amount, the label, the amount in its own currency, the currency code and a detail text.
        int currencyCode = (Integer) tab.getTag();
        // The list is reused and cleared rather than replaced.
        if (mItems == null) {
            mItems = new ArrayList<>();
        } else {
            mItems.clear();
        }
        List<ClBaseBankObj> products;

        // On the "All" tab every category's products are loaded and amounts are summed in BYN, so
        // the conversion warning is shown. Categories are checked per product in the loop below.
        if (currencyCode == TAB_TAG_ALL) {
            products = getProducts(true);
            mTabCurrency = enumCurrency.BYN.getCode();
            mConvertionWarnView.setVisibility(View.VISIBLE);
        } else {
            // filterProducts returns null when no product has this currency; the null check below
            // covers that case.
            products = filterProducts(currencyCode);
            mTabCurrency = currencyCode;
            mConvertionWarnView.setVisibility(View.GONE);
        }
        if (products != null) {
            for (ClBaseBankObj obj : products) {
                // A card account is shown only when the Cards category is on. If a credit is
                // linked to it and Credits is also on, the account is skipped and the credit
                // branch reports it.
                if (obj instanceof ClCardShet) {
                    if (getFilterOptions().get(FILTER_OPTION_CARDS).isSelected()) { //если выбрана категория Счета
                        ClCredit credit = getMainSys().findCreditForCardAcc(obj.getId());
                        if (credit != null && getFilterOptions().get(FILTER_OPTION_CREDITS).isSelected()) { //если выбрана категория кредиты и по картсчету есть кредит то скипаем
                            continue;
                        }
                        ClCardShet cardAcc = (ClCardShet) obj;
                        double balance = getCardAccAmount(cardAcc);
                        // With a linked credit and valid cards, the credit amount is taken off the
                        // card balance. For example, a balance of 1500 with a credit of 1000
                        // leaves 500 of own funds. Only a positive result becomes a row.
                        if (credit != null && cardAcc.getValidCards() != null) {
                            balance -= credit.getAmountInitial();
                        }
                        if (balance > 0) {
                            ClPfm pfm = new ClPfm(1, obj.getId(),
                                    getConvertedAmount(balance, obj.getCurrency()),
                                    getString(R.string.account_mask, obj.getId()),
                                    balance, obj.getCurrency().getCode(),
                                    getCardsDescForAcc(cardAcc));
                            mItems.add(pfm);
                        }
                    }
                } else if (obj instanceof ClCredit) {
                    // A credit is shown only when the Credits category is on. Its amount starts as
                    // the initial credit amount and may be replaced by the linked account's
                    // figure.
                    if (getFilterOptions().get(FILTER_OPTION_CREDITS).isSelected()) { //Категория Кредиты
                        ClCredit credit = (ClCredit) obj;
                        double amount = credit.getAmountInitial();
                        String description;
                        String cardsDesc;
                        // The card account is found by the credit's own id; a match means the
                        // credit is an overdraft on that account.
                        ClCardShet cardAcc = getMainSys().findCardSbyId(credit.getId());
                        if (cardAcc != null) { //если есть счет по кредиту
                            double cardAccAmount = getCardAccAmount(cardAcc);
                            // An account without valid cards has the credit amount added to its
                            // own amount, so it can be compared with the credit. For example, 0
                            // plus 1000 gives 1000.
                            if (cardAcc.getValidCards() == null){
                                cardAccAmount += amount;
                            }
                            // Equal amounts produce no row. In the example above, an empty account
                            // with a credit of 1000 gives 1000 against 1000 and is skipped.
                            if (cardAccAmount == amount) { //если суммы по кредиту и картсчету одинаковые то скипаем такой кредит
                                continue;
                            }
                            // Own funds above the credit become a separate card-account row of the
                            // difference when Cards is on; 1200 against 1000 adds 200. The credit
                            // row keeps its full amount.
                            if (cardAccAmount > amount) { //если сумма на счете больше кредита то значит есть овердрафт и запишем в PFM категорию картсчет
                                if (getFilterOptions().get(FILTER_OPTION_CARDS).isSelected()) { //Категория Счета
                                    ClPfm pfm = new ClPfm(1, obj.getId(),
                                            getConvertedAmount(cardAccAmount - amount, obj.getCurrency()),
                                            getString(R.string.account_mask, obj.getId()),
                                            (cardAccAmount - amount), obj.getCurrency().getCode(),
                                            getCardsDescForAcc(cardAcc));
                                    mItems.add(pfm);
                                }
                            } else { //если на счете меньше чем на суммму кредитной заборанено, то заполняем данные по овердрафту
                                // Less than the credit on the account: the overdraft row shows the
                                // account amount instead. For example, 700 against 1000 gives 700.
                                amount = cardAccAmount;
                            }
                            description = getString(R.string.overdraft_mask, credit.getId());
                            cardsDesc = getCardsDescForAcc(cardAcc);
                        } else { //кредит без картсчета
                            description = getString(R.string.credit_mask, credit.getId());
                            // A credit with no card account uses its own id as the detail text.
                            cardsDesc =  obj.getId();
                        }
                        // Overdraft and credit rows are added only for positive amounts.
                        if (amount > 0) {
                            ClPfm  pfm = new ClPfm(4, obj.getId(),
                                    getConvertedAmount(amount, obj.getCurrency()),
                                    description,
                                    amount, obj.getCurrency().getCode(),
                                    cardsDesc);
                            mItems.add(pfm);
                        }
                    }
                } else if (obj instanceof ClDeposit) { //Вклады
                    // Deposits are added with their full amount when the Deposits category is on,
                    // without a positivity check.
                    if (getFilterOptions().get(FILTER_OPTION_DEPOSITS).isSelected()) { //Категория Вклады
                        ClDeposit deposit = (ClDeposit) obj;
                        ClPfm pfm = new ClPfm(3, deposit.getId(),
                                getConvertedAmount(deposit.getAmount(), obj.getCurrency()),
                                deposit.getFullName(), deposit.getAmount(),
                                obj.getCurrency().getCode(), deposit.getId());
                        mItems.add(pfm);
                    }
                }
            }
        }
        // updateSummary must run first because it sets mOtherAmountLimit, which groupItems and
        // setData read. groupItems also sorts mItems in place.
        updateSummary(mItems);
        mGroupedItems = groupItems(mItems);
        setData(mGroupedItems);
        // The adapter gets no currency on the "All" tab and the tab's currency otherwise.
        shetLst.setAdapter(new PfMAdapter(mGroupedItems, currencyCode != TAB_TAG_ALL ? enumCurrency.valueOf(currencyCode) : null, this));
    }

    /**
     * Collects products from ClMainSys and records whether each kind exists at all, whatever the
     * filter. Card accounts are kept only with a positive card or account amount, credits only
     * with a positive initial amount, and deposits all. With ignoreCategories set, every kind is
     * returned regardless of the selected filters.
     */
    public List<ClBaseBankObj> getProducts(boolean ignoreCategories) {
        List<ClBaseBankObj> products = new ArrayList<>();
        ClMainSys mainSys = getMainSys();
        if (mainSys.getArrCardShets() != null && !mainSys.getArrCardShets().isEmpty()) { // в моем кеше есть счета
            isHasCard = true;
            if ((ignoreCategories) || getFilterOptions().get(FILTER_OPTION_CARDS).isSelected()) { // без учета категорий или выбрана категория Счета
                for (ClCardShet card : mainSys.getArrCardShets()) {
                    if (getCardAccAmount(card) > 0){
                        products.add(card);
                    }
                }
            }
        }else {
            isHasCard = false;
        }
        if (mainSys.getArrDeposits() != null && !mainSys.getArrDeposits().isEmpty()) {
            isHasDeposit = true;
            if ((ignoreCategories) || getFilterOptions().get(FILTER_OPTION_DEPOSITS).isSelected()) {
                products.addAll(mainSys.getArrDeposits());
            }
        }else {
            isHasDeposit = false;
        }
        if (mainSys.getArrCredits() != null && !mainSys.getArrCredits().isEmpty()) {
            isHasCredit = true;
            if ((ignoreCategories) || getFilterOptions().get(FILTER_OPTION_CREDITS).isSelected()) {
                for (ClCredit credit : mainSys.getArrCredits()) {
                    if (credit.getAmountInitial() >0) {
                        products.add(credit);
                    }
                }
            }
        }else {
            isHasCredit = false;
        }
        return products;
    }

    /**
     * Returns the products in the given currency, or null when none match. Products whose amount
     * is -1 are left out.
     */
    public synchronized List<ClBaseBankObj> filterProducts(int currencyCode) {
        List<ClBaseBankObj> products = getProducts(true);
        List<ClBaseBankObj> filteredProducts = null;
        for (ClBaseBankObj obj : products) {
            if (obj.getCurrency().getCode() == currencyCode && obj.getAmount() != -1) {
                if (filteredProducts == null) {
                    filteredProducts = new ArrayList<>();
                }
                filteredProducts.add(obj);
            }
        }
        return filteredProducts;
    }

    /**
     * Computed once from all products, ignoring categories, and cached until updateUI clears it.
     * BYN is put first in the list, but the HashSet built from it keeps no order.
     */
    public Set<Integer> getAvailableCurrencies() {
        if (mAvailCurrs == null) {
            List<Integer> currencies = new ArrayList<>();
            for (ClBaseBankObj obj : getProducts(true)) {
                if (!currencies.contains(obj.getCurrency().getCode())) {
                    if (obj.getCurrency().getCode() == enumCurrency.BYN.getCode()) {
                        currencies.add(0, obj.getCurrency().getCode());
                    } else {
                        currencies.add(obj.getCurrency().getCode());
                    }
                }
            }
            mAvailCurrs = new HashSet<>(currencies);
        }
        return mAvailCurrs;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        initData(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Reads the rates from the arguments on first use and keeps them.
     */
    private JsonCursMain getRates() {
        if (mRates == null) {
            mRates = getArguments().getParcelable(ARG_RATES);
        }
        return mRates;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e != null) {
            List<ClPfm> tmpDetails = new ArrayList<>();
            List<ClPfm> oriItems = groupItems(getItems());
            if (oriItems != null && oriItems.size() > 0){
                ClPfm items = oriItems.get((oriItems.size() -1) - (int)h.getX());
                if (items.getPfmArrayList() == null){
                    tmpDetails.add(items);
                } else {
                    for (int i =0, len = items.getPfmArrayList().size(); i < len; i++){
                        ClPfm item = items.getPfmArrayList().get(i);
                        if ((item.getPfmArrayList() == null || item.getPfmArrayList().isEmpty())){
                            tmpDetails.add(item);
                        }
                    }
                }
            }
            setItems(tmpDetails,true);
        }

    }

    @Override
    public void onNothingSelected() {
        // Clears the slice selection by showing all grouped rows again.
        setItems(getGroupedItems(), false);
    }

    /**
     * Reuses the existing adapter through setArray when there is one, so the list is not rebuilt.
     * The flag tells the adapter whether a slice is selected.
     */
    private void setItems(List<ClPfm> newItems, boolean selected) {
        if (shetLst != null) {
            if (shetLst.getAdapter() != null) {
                ((PfMAdapter) shetLst.getAdapter()).setArray(newItems, selected);
            } else {
                shetLst.setAdapter(new PfMAdapter(newItems, getTabCurrency() != 0 ? enumCurrency.valueOf(getTabCurrency()) : null, this, selected));
            }
        }
    }

    private List<ClPfm> getItems() {
        return mItems;
    }

    private List<ClPfm> getGroupedItems() {
        return mGroupedItems;
    }

    /**
     * Builds the pie from grouped rows. Colors are added in reverse order of the rows. Rows below
     * mOtherAmountLimit are summed into one extra slice added last. For example, with a limit of
     * 100, amounts 500, 300, 40 and 20 give slices 500, 300 and 60. An empty list yields no
     * entries and the empty-chart state.
     */
    private void setData(List<ClPfm> arrData) {

        int count = arrData.size();

        List<Integer> colorsArr = new ArrayList<Integer>();
        for (int i = arrData.size()-1; i >= 0; i--) {
            colorsArr.add(arrData.get(i).getColor());
        }
        List<PieEntry> entries = new ArrayList<PieEntry>(count);

        float amount = 0;
        for (int i = 0; i < count; i++) {
            ClPfm pfmGroup = arrData.get(i);
            if (pfmGroup.getAmount() < mOtherAmountLimit) {
                amount += pfmGroup.getAmount();
            } else {
                entries.add(new PieEntry((float) pfmGroup.getAmount()));
            }
        }
        if (amount > 0) {
            entries.add(new PieEntry(amount));
        }

        // The entry list is passed through Utils.fixPieDataSet before the data set is built.
        entries = Utils.fixPieDataSet(entries);

        // The data set label is not visible because the legend is disabled in onCreateView.
        PieDataSet dataSet = new PieDataSet(entries, "finance rezult");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colorsArr);
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new MyPercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);

        setChartData(pieData);

    }

    /**
     * Sets the data and clears any highlight so that no stale slice stays selected. With no
     * entries it switches to the dummy ring and shows the filter warning instead of the product
     * list.
     */
    private void setChartData(PieData data) {
        mChart.setData(data);
        // undo all highlights
        mChart.highlightValues(null);
        if (data.getEntryCount() > 0) {
            mChart.setTransparentCircleAlpha(0); //(0-255)
            mProductsView.setVisibility(View.VISIBLE);
            mFilterWarnView.setVisibility(View.INVISIBLE);
        } else {
            mChart.setTransparentCircleAlpha(mDummyCircleEnabledAlpha); //(0-255)
            mConvertionWarnView.setVisibility(View.GONE);
            mFilterWarnView.setVisibility(View.VISIBLE);
            mProductsView.setVisibility(View.INVISIBLE);
        }
        mDetailsView.invalidate();
        mChart.invalidate();

    }


    @Override
    public void onGoToDetail(int type, String id) {
        BaseTypizedFragment fr = null;
        FragmentManager fragMan = getFragmentManager();

        switch (type) {
            case 1:
                ClCardShet carShet = getMainSys().findCardSbyId(id);
                ClCard card = getFirstValidCard(carShet);
                if (card != null) {
                    fr = FragmentCardListNew.newInstance(card.getId());
                } else if (carShet.getArrCards() != null && !carShet.getArrCards().isEmpty()) {
                    fr = FragmentCardListNew.newInstance(carShet.getArrCards().get(0).getId());
                }
                break;
            case 2:
                break;
            case 3:
                fr = FragmentDepositInf.newInstance(id, getMainSys().findDepositbyId(id).getFullName());
                break;
            case 4:
                // Credits first refresh their data with CreditsInfoTask through the activity's
                // task manager. The statement screen is opened in the response callback, so fr
                // stays null here and the generic start below is skipped.
                ArrayList <ClCredit> arrCr = new ArrayList<>();
                try {
                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    ClCredit crd = getMainSys().findCreditbyId(id);
                    arrCr.add(crd);
                    CreditsInfoTask creditsInfoTask = new CreditsInfoTask(requireContext(), getMainSys().getUser().getSessionToken(), arrCr);
                    creditsInfoTask.setResponseHandler(new BaseResponseHandler<CreditsInfoTask>() {
                        @Override
                        public void handleResponse(CreditsInfoTask response) {
                            // The credit is looked up again after the task finishes, so its name
                            // comes from the refreshed data.
                            ClCredit crd = getMainSys().findCreditbyId(id);
                            FragmentPeriodCreditVypiska fr = FragmentPeriodCreditVypiska.newInstance(id, crd.getFullName(requireContext()));
                            Utils.startFragment(fragMan, FragmentFinance.this, fr, false, true, getMainSys());
                        }

                        @Override
                        public void handleErrorResponse(UrlErr err, boolean showDialog, Context ctx, CreditsInfoTask asyncTask) {
                            super.handleErrorResponse(err, showDialog, ctx, asyncTask);
                        }
                    });
                    ((BaseActivity) getActivity()).getmAsyncTaskManager().setupTask(creditsInfoTask);
                    }
                } catch (NoInetException ex){}
                // If NoInetException is thrown, it is caught and no screen opens.
                break;
        }
        if (fr != null) {
            Utils.startFragment(fragMan, this, fr, false, true, getMainSys());
        }

    }


    /**
     * Reloads the current tab's data. When no tab exists, it drops the cached currencies and
     * rebuilds the tabs, so products that have appeared can create tabs.
     */
    public void updateUI() {
        if (getCurrentTab() != null) { //если есть вкладки
            initData(getCurrentTab());
        } else {
            mAvailCurrs = null;
            initTabs();
        }
    }

    /**
     * Click
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Only the filter button is handled; it opens the category dialog.
        switch (v.getId()) {
            case R.id.btn_filter:
                showCategoryDialog();
        }
    }

    /**
     * The dialog layout exists only after show(), so the list is looked up afterwards. OK applies
     * the recorded toggles. Cancel throws them away.
     */
    private void showCategoryDialog() {

        AlertDialog dlg = new AlertDialog.Builder(getActivity())
                .setView(R.layout.dlg_finance_filter)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyCategoryFilter();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        getFilterChanges().clear();
                    }
                })
                .setCancelable(true)
                .show();

        RecyclerView rv = dlg.findViewById(R.id.rv_categories);
        if (rv != null) {
            RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
            ((LinearLayoutManager) lm).setOrientation(RecyclerView.VERTICAL);
            rv.setLayoutManager(lm);
            // Each option is enabled only if that kind of product exists, using the flags from the
            // last getProducts call.
            int optionsCount = getFilterOptions().size();
            for (int i = 0; i < optionsCount; i++) {
                if (i == 0) { //кредиты
                    getFilterOptions().get(i).setAvailable(isHasCredit);
                }  else if (i == 1) { //Картсчета
                    getFilterOptions().get(i).setAvailable(isHasCard);
                }  else if (i == 2) { //вклады
                    getFilterOptions().get(i).setAvailable(isHasDeposit);
                }
            }
            // The adapter gets this fragment; onCheckedChanged below records each toggle into
            // getFilterChanges.
            CategoryFilterAdapter adapter = new CategoryFilterAdapter(getFilterOptions(), this);
            rv.setAdapter(adapter);
        }
    }

    /**
     * Each resource string is used as both key and label. The saved selected states are then
     * loaded onto these items, so the array's order fixes the FILTER_OPTION indexes.
     */
    private List<CategoryFilterItem> getFilterOptions() {
        if (mFilterOptions == null) {
            mFilterOptions = new ArrayList<>();
            String[] keys = getResources().getStringArray(R.array.arr_finance_filter);
            for (String key : keys) {
                mFilterOptions.add(new CategoryFilterItem(key, key, null));
            }
            PreferencesManager.getInstance().loadFinanceFilterOptions(mFilterOptions);
        }
        return mFilterOptions;
    }

    /**
     * Flips each option whose key was recorded, saves all options, clears the record and redraws.
     * With nothing recorded, it does nothing.
     */
    private void applyCategoryFilter() {
        if (getFilterChanges() != null && !getFilterChanges().isEmpty()) {
            for (CategoryFilterItem option : getFilterOptions()) {
                if (getFilterChanges().contains(option.getKey())) {
                    option.setSelected(!option.isSelected());
                }
            }
            PreferencesManager.getInstance().setFinanceFilterOptions(getFilterOptions());
            getFilterChanges().clear();
            updateUI();
            showFilterWarn();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox tag is the option key. A key is recorded while its checkbox differs from
        // the saved state and removed when it matches again. For example, unchecking and then
        // rechecking Cards leaves nothing to apply.
        String tag = (String) buttonView.getTag();
        for (CategoryFilterItem option : getFilterOptions()) {
            if (option.getKey().equals(tag)) {
                if (option.isSelected() != isChecked) {
                    getFilterChanges().add(tag);
                } else {
                    getFilterChanges().remove(tag);
                }
                break;
            }
        }
    }

    /**
     * Created lazily so the dialog callbacks always get a list.
     */
    public List<String> getFilterChanges() {
        if (mChanges == null) {
            mChanges = new LinkedList<>();
        }
        return mChanges;
    }

    /**
     * When enabled, shows a dialog that cannot be cancelled and only if every category is
     * deselected.
     */
    private void showFilterWarn() {
        if (SHOW_FILTER_WARN_DLG) {
            for (CategoryFilterItem option : getFilterOptions()) {
                if (option.isSelected()) {
                    return;
                }
            }

            AlertDialog dlg = new AlertDialog.Builder(getActivity())
                    .setView(R.layout.dlg_finance_no_cat)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelable(false)
                    .show();
            TextView tv = dlg.findViewById(R.id.tv_warn);
            if (tv != null) {
                tv.setText(getFilterWarnText(), TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * Metoda zamenyaet s labela Summary v tecuwuboj valute tekuwei zakladki
     * @param lstDet lstDet
     */
    private void updateSummary(List<ClPfm> lstDet) {
        // The "All" tab sums the BYN-converted amounts, and other tabs sum the amounts in the
        // tab's own currency. The label uses the currency name from mTabCurrency, which is BYN on
        // the "All" tab.
        TabLayout.Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            int currencyCode = (Integer) currentTab.getTag();
            double summ = 0;
            if (currencyCode == TAB_TAG_ALL) {
                for (ClPfm item : lstDet) {
                    summ += item.getAmount();
                }
            } else {
                for (ClPfm item : lstDet) {
                    summ += item.getOri_amount();
                }
            }
            if (summ > 0) {
                // For example, a total of 2000 gives a limit of 200.
                mOtherAmountLimit = summ * 10 / 100; /*10% от всей суммы*/
            }
            mSummaryView.setText(getString(R.string.finance_summary_amount_mask, summ, enumCurrency.valueOf(getTabCurrency()).name()));
        }else {
            // With no tab selected the summary shows 0.0.
            mSummaryView.setText(getString(R.string.finance_summary_amount_mask, 0.0, enumCurrency.valueOf(getTabCurrency()).name()));
        }
    }

    /**
     * @param lstDet  списоок с деталей
     * @return группированный список
     */
    private List<ClPfm> groupItems(List<ClPfm> lstDet) {

        // Sorts the list in place by amount, largest first, then moves rows below
        // mOtherAmountLimit into one "others" row and assigns colors by position. For example,
        // 1200, 500, 150, 100 and 50 with a limit of 200 give 1200, 500 and an "others" row
        // holding the last three.
        Collections.sort(lstDet, PFM_COMPARATOR);

        List<ClPfm> groupList = new ArrayList<>();


        // The "others" row uses type 0, which onGoToDetail does not handle, and has the resource
        // name of R.string.others as its id.
        ClPfm otherItems = new ClPfm(0 , getResources().getResourceName(R.string.others),
                0, getString(R.string.others), 0, getTabCurrency(),
                null);

        for (ClPfm elemGroup : lstDet) {
            if (elemGroup.getAmount() < mOtherAmountLimit) {
                // Folded rows lose their color; only top-level rows are colored below.
                elemGroup.setColor(0);
                otherItems.addPfm(elemGroup);
            } else {
                groupList.add(elemGroup);
            }
        }
        if (otherItems.getPfmArrayList() != null && !otherItems.getPfmArrayList().isEmpty()) {
            // A single folded row is shown as itself instead of inside an "others" group.
            if (otherItems.getPfmArrayList().size() < 2) {
                groupList.add(otherItems.getPfmArrayList().get(0));
            }else {
                groupList.add(otherItems);
            }
        }
        int colorsCount = groupList.size();
        String[] colors = getResources().getStringArray(R.array.pfm_colors);
        // Colors follow the pfm_colors array by position; rows beyond its length all reuse its
        // last color.
        for (int j = 0; j < colorsCount; j++){
            int color;
            if (j < colors.length) {
                color = Color.parseColor(colors[j]);

            } else {
                color = Color.parseColor(colors[colors.length - 1]);
            }
            groupList.get(j).setColor(color);
        }
        return groupList;
    }

    /**
     * if acc is not empty get card numbers and description
     * @param cardAcc cardAcc
     * @return card numbers and description
     */
    private String getCardsDescForAcc(ClCardShet cardAcc) {
        // The shared builder is reset on each call. The result holds one line per card, masked
        // number then name, or is empty when the account has no cards.
        stringBuilder.setLength(0);

        if (cardAcc != null && cardAcc.getArrCards() != null) {
            for (ClCard card : cardAcc.getArrCards()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("\n");
                }
                stringBuilder.append(card.getcMaskedNumber()).append(" ").append(card.getFullName());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * @param amount amount
     * @param currency currency
     * @return converted amount
     */
    private double getConvertedAmount(double amount, enumCurrency currency) {
        // Only positive non-BYN amounts are converted with the cached rates; BYN amounts and
        // amounts of zero or less are returned unchanged.
        if (currency.getCode() != enumCurrency.BYN.getCode() && amount > 0) {
            amount = UtilsPfm.getAmount(amount, currency.name(), getRates().getArrCurs());
        }
        return amount;
    }




    /**
     * если у счета есть действующая карта, возвращается сумма по ней,
     * иначе сумма по счету
     * @param cardAcc cardAcc
     * @return amount
     */
    private double getCardAccAmount(ClCardShet cardAcc) {
        // Uses the first valid card's amount when there is one, otherwise the account's own
        // amount. initData and getProducts both take balances from here.
        ClCard card = getFirstValidCard(cardAcc);
        if (card != null) {
            return card.getAmount();
        }
        return cardAcc.getAmount();
    }

    /**
     * @param cardAcc cardAcc
     * @return first valid card or null
     */
    private ClCard getFirstValidCard(ClCardShet cardAcc) {
        // A null account yields null instead of a lookup.
        if (cardAcc != null) {
            return cardAcc.getFirstValidCard(true);
        }
        return null;
    }

    /**
     * @return currency code of the current tab
     */
    private int getTabCurrency() {
        return mTabCurrency;
    }

    private CharSequence getFilterWarnText() {
        // The gear icon replaces the last character of the warning text, so the string needs at
        // least one character.
        SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.finance_filter_warn));
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_gear);
        ImageSpan imgSpan = new ImageSpan(getActivity(), bmp);
        sb.setSpan(imgSpan, sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private TabLayout.Tab getCurrentTab() {
        // A selected position of -1 means no tab is selected; both this and an empty strip return
        // null.
        if (mTabLayout.getSelectedTabPosition() >= 0 && mTabLayout.getTabCount() >= 1) {
            return mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        }
        return null;
    }

    /**
     * @return true if any card of the account has the balance state set
     */
    private boolean isCardAccBalanceUpdated(ClCardShet cardAcc) {
        // True as soon as any card of the account reports isBalState; false when the account has
        // no cards.
        if (cardAcc.getArrCards() != null) {
            for (ClCard card : cardAcc.getArrCards()) {
                if (card.isBalState()) {
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public void onSectionExpanded(int index) {

    }



    private static class PfmComparator implements Comparator<ClPfm> {
        @Override
        public int compare(ClPfm o1, ClPfm o2) {
            // Negating Double.compare gives descending order by amount.
            return -Double.compare(o1.getAmount(), o2.getAmount());
        }

        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }

}
