/*
 * Lets the user pick a currency for a new card account, then asks the presenter to show the cards
 * that can be ordered in it. The order info and the product restrictions travel in the arguments
 * to the presenter. The presenter also supplies the list items and receives the list clicks. The
 * chosen code lives in mCurrency, where -1 means nothing is chosen, and it is saved and restored
 * when the fragment is recreated. A config flag picks the mode: either a tap moves on at once and
 * the Continue button is hidden, or a tap only records the choice and Continue moves on.
 */
package com.pelvolin.solutionbank.cards.order_card.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.SelectionDialogAdapter;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;
import com.pelvolin.solutionbank.cards.order_card.model.ValueRestriction;
import com.pelvolin.solutionbank.cards.order_card.presenter.SelectCurrencyPresenter;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectCurrencyFragment extends BaseSignedFragment<SelectCurrencyPresenter> implements
        SelectCurrencyPresenter.SelectCurrencyInterface, View.OnClickListener {

    private static final String ARG_ORDER_INFO = "arg_order_info";
    private static final String ARG_ATTR_PRODUCTS = "arg_products";
    private static final String KEY_CURRENCY = "key_currency";

    /**
     * Holds the selected currency code, which stays -1 until the presenter reports a choice. Every
     * check treats any negative value as no choice.
     */
    private int mCurrency = -1;


    @Override
    protected SelectCurrencyPresenter initPresenter() {
        // When there are no arguments, the presenter gets null order info and null restrictions.
        return new SelectCurrencyPresenter(getController().getOrderCardController(),
            getArguments() != null ? (OrderInfo)getArguments().getParcelable(ARG_ORDER_INFO) : null,
            getArguments() != null ? getArguments().<ValueRestriction>getParcelableArrayList(ARG_ATTR_PRODUCTS) : null,
                this);
    }

    public static SelectCurrencyFragment newInstance(OrderInfo orderInfo,  List<ValueRestriction> attrProducts){
        SelectCurrencyFragment scFragment = new SelectCurrencyFragment();
        scFragment.setTitle(R.string.select_new_acc_currency);
        scFragment.setImgId(R.drawable.ic_newcard);

        Bundle args = new Bundle();
        args.putParcelable(ARG_ORDER_INFO, orderInfo);
        // Because of this raw cast, attrProducts must be an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList(ARG_ATTR_PRODUCTS, (ArrayList)attrProducts);

        scFragment.setArguments(args);
        return  scFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            // Restores a choice made before recreation, falling back to -1 if none was saved.
            mCurrency = savedInstanceState.getInt(KEY_CURRENCY, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.select_currency_fragment, container, false);

        RecyclerView rvItems = (RecyclerView) view.findViewById(R.id.rv_items);
        if (rvItems != null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);

            rvItems.setLayoutManager(layoutManager);

            // The presenter is both the source of the items and, through the cast, the click
            // listener, so it must implement ViewNavigationListener.
            SelectionDialogAdapter adapter = new SelectionDialogAdapter(null, getPresenter().getItems(), R.layout.currency_bindable_item, (ViewNavigationListener) getPresenter());
            rvItems.setAdapter(adapter);
            rvItems.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        }
        View vButtonContinue = view.findViewById(R.id.button_continue);
        vButtonContinue.setOnClickListener(this);
        if(Constants.AppConfig.NEW_CARD_ACC_CURRENCY_BY_CLICK) vButtonContinue.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onCurrencySelected(int currencyCode){
        // The code is always recorded. In by-click mode it also moves on at once: a code of 5
        // calls showCardsForOrder(5), while a negative code shows the select-currency alert.
        mCurrency = currencyCode;
        if(Constants.AppConfig.NEW_CARD_ACC_CURRENCY_BY_CLICK){
            if(getCurrency() < 0){
                DialogManager.showAlertMessage(getActivity(), R.string.select_new_acc_currency);
            } else {
                getPresenter().showCardsForOrder(getCurrency());
            }
        }
    }

    public int getCurrency(){
        return mCurrency;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENCY, getCurrency());
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.button_continue){
            if(getCurrency() < 0){
                DialogManager.showAlertMessage(getActivity(), R.string.select_new_acc_currency);
            } else {
                getPresenter().showCardsForOrder(getCurrency());
            }
        }
    }
}
