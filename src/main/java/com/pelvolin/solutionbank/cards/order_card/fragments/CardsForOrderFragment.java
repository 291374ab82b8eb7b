/*
 * Lets the user pick a card product for an order, with one tab and one ViewPager page for each
 * distinct pay system in the product list passed in. OrderCardPagerAdapter builds the pages by
 * calling back into getPagesCount, getPaySystem and getProductsForOrder, and a page reports its
 * pick through setSelectedProduct. On continue, the chosen product and a resolved currency code
 * become an OrderCardType stored on the OrderInfo. The presenter then moves on to the order screen
 * or to filial selection. The selected product and the currency code are kept in the saved state
 * across recreation.
 */
package com.pelvolin.solutionbank.cards.order_card.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.order_card.adapters.OrderCardPagerAdapter;
import com.pelvolin.solutionbank.cards.order_card.model.OrderCardType;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;
import com.pelvolin.solutionbank.cards.order_card.model.ValueRestriction;
import com.pelvolin.solutionbank.cards.order_card.presenter.CardsForOrderPresenter;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CardsForOrderFragment extends BaseSignedFragment<CardsForOrderPresenter> implements ViewPager.OnPageChangeListener, View.OnClickListener,
        TabLayout.OnTabSelectedListener, OrderCardPagerAdapter.CardsForOrderViewInterface, CardsForOrderPresenter.CardsForOrderInterface {
    private static final String ARG_PRODUCTS = "arg_products";
    private static final String ARG_ORDER_INFO = "arg_order_info";
    private static final String ARG_SELECTED_PRODUCT = "arg_selected_product";

    private List<String> mPaySystems;
    private List<ValueRestriction> mProducts;
    private static final String KEY_CURRENCY = "key_currency";

    /**
     * Set by a page through setSelectedProduct and cleared on every tab change; null means nothing
     * is chosen.
     */
    private ValueRestriction mSelectedProduct;

    private ViewPager mPager;
    private OrderInfo mOrderInfo;

    public static CardsForOrderFragment newInstance(OrderInfo orderInfo, List<ValueRestriction> productsForOrder) {
        CardsForOrderFragment cardsForOrderFragment = new CardsForOrderFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ORDER_INFO, orderInfo);
        // The cast means productsForOrder must already be an ArrayList of Parcelable items.
        args.putParcelableArrayList(ARG_PRODUCTS, (ArrayList<? extends Parcelable>) productsForOrder);
        cardsForOrderFragment.setArguments(args);
        cardsForOrderFragment.setImgId(R.drawable.ic_reorder_card_toolbar_cover);
        cardsForOrderFragment.setTitle(R.string.select_pay_system);
        return cardsForOrderFragment;
    }

    /**
     * A value of -1 means not yet resolved. getCurrencyCode fills it on first use, and
     * onSaveInstanceState keeps it.
     */
    private int mCurrencyCode = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cards_for_order_fragment, container, false);
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tl_pay_systems);
        tabs.addOnTabSelectedListener(this);
        if (getPaySystems() != null) {
            for (String paySystem : getPaySystems()) {
                TabLayout.Tab tab = tabs.newTab();
                // A null or empty pay system still gets a tab, labelled UNKNOWN, so tab positions
                // stay aligned with page positions.
                tabs.addTab(tab.setText(TextUtils.isEmpty(paySystem) ? "UNKNOWN" : paySystem));
            }
        }
        // Restored values are set before getCurrencyCode runs in onViewCreated, so a restored
        // non-negative code skips the lookup.
        if (savedInstanceState != null){
            mSelectedProduct = savedInstanceState.getParcelable(ARG_SELECTED_PRODUCT);
            mCurrencyCode = savedInstanceState.getInt(KEY_CURRENCY);
        }
        mPager = (ViewPager) view.findViewById(R.id.vp_pay_systems);
        // Swiping the pager moves the tab indicator, and onTabSelected moves the pager, which
        // keeps the two in step.
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        mPager.setAdapter(new OrderCardPagerAdapter(getChildFragmentManager(), this));
        // A limit equal to the page count keeps every page alive while tabs change. With no pay
        // systems the count is 0, which ViewPager raises to its minimum of 1.
        mPager.setOffscreenPageLimit(getPagesCount());
        view.findViewById(R.id.button_continue).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolves and caches the currency as soon as the view exists; the returned value is not
        // needed here.
        getCurrencyCode();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Collects distinct pay systems in first-seen order. For example, products with systems A, B,
     * A give [A, B]. A null pay system also becomes a single entry, because ArrayList.contains
     * handles null. Returns null when no products were passed.
     */
    private List<String> getPaySystems() {
        if (mPaySystems == null && getProducts() != null) {
            mPaySystems = new ArrayList<>();
            for (ValueRestriction product : getProducts()) {
                if (!mPaySystems.contains(product.getPaySystem())) {
                    mPaySystems.add(product.getPaySystem());
                }
            }
        }
        return mPaySystems;
    }

    private List<ValueRestriction> getProducts() {
        if (mProducts == null) {
            mProducts = getArguments().getParcelableArrayList(ARG_PRODUCTS);
        }
        return mProducts;
    }

    private OrderInfo getOrderInfo() {
        if (mOrderInfo == null) {
            mOrderInfo = getArguments().getParcelable(ARG_ORDER_INFO);
        }
        return mOrderInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_continue:
                // Without order info there is nothing to attach the card type to, so an alert is
                // shown and this screen is popped off the back stack.
                if (getOrderInfo() == null) {
                    DialogManager.showAlertMessage(getActivity(), R.string.errLogin);
                    getFragmentManager().popBackStackImmediate();
                    return;
                }
                if (mSelectedProduct != null) {
                    // A negative code means no usable currency was found; the click is then
                    // ignored without any message.
                    if (getCurrencyCode() < 0) {
                        return;
                    }
                    getOrderInfo().setOrderCardType(new OrderCardType(mSelectedProduct, getCurrencyCode()));
                    // Virtual card types go straight to the order screen; any other type goes
                    // through filial selection first.
                    if (getOrderInfo().getOrderCardType().isVirtual()) {
                        getPresenter().showCardOrderScreen(getOrderInfo());
                    } else {
                        getPresenter().selectFilial(getOrderInfo());
                    }
                } else {
                    DialogManager.showAlertMessage(getActivity(), R.string.cards);
                }
                break;
        }
    }

    @Override
    public int getPagesCount() {
        return getPaySystems() != null ? getPaySystems().size() : 0;
    }

    @Override
    public String getPaySystem(int position) {
        return getPaySystems().get(position);
    }

    @Override
    public List<ValueRestriction> getProductsForOrder(String paySystem) {
        // Keeps only the products whose pay system equals the given one. For example, for A,
        // products A1, B1, A2 give [A1, A2].
        if (!TextUtils.isEmpty(paySystem)) {
            List<ValueRestriction> valueRestrictions = new ArrayList<>();
            for (ValueRestriction restriction : getProducts()) {
                if (restriction.getPaySystem() != null && restriction.getPaySystem().equals(paySystem)) {
                    valueRestrictions.add(restriction);
                }
            }
            return valueRestrictions;

        }
        // A null or empty pay system, the value behind an UNKNOWN tab, gets the whole unfiltered
        // product list.
        return getProducts();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mPager != null) {
            // The selection belonged to the previous page, so it is dropped and the adapter's page
            // state is cleared; continue then needs a new pick.
            mSelectedProduct = null;
            mPager.setCurrentItem(tab.getPosition(), true);
            mPager.clearDisappearingChildren();
            ((OrderCardPagerAdapter) mPager.getAdapter()).clearState();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void setSelectedProduct(ValueRestriction selectedProduct) {
        mSelectedProduct = selectedProduct;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ARG_SELECTED_PRODUCT, mSelectedProduct);
        outState.putInt(KEY_CURRENCY, mCurrencyCode);
    }

    /**
     * Caches the first resolved value. It uses the currency of the card account whose id the order
     * holds, or the order's own currency code when no such account is found.
     */
    private int getCurrencyCode() {
        if (mCurrencyCode < 0) {
            // Prefer the currency of the card account, fall back to the order's own currency
            ClCardShet clCardShet = getMainSys().findCardSbyId(getOrderInfo().getCardAccId());
            if (clCardShet != null) {
                mCurrencyCode = clCardShet.getCurrency().getCode();
            } else {
                mCurrencyCode = getOrderInfo().getCurrencyCode();
            }
        }
        return mCurrencyCode;
    }

    @Override
    protected CardsForOrderPresenter initPresenter() {
        return new CardsForOrderPresenter(getController().getOrderCardController(), this);
    }
}
