/*
 * Shows one pay system's card products as a single-choice list inside the CardsForOrderFragment
 * pager. The list comes from the arguments set by newInstance and goes to a CardsForOrderAdapter,
 * which reports taps to onItemSelected. Each tap is forwarded to the parent fragment, which keeps
 * the chosen product. clearState and getSelectedProduct both work on the adapter's selected
 * position.
 */
package com.pelvolin.solutionbank.cards.order_card.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.order_card.adapters.CardsForOrderAdapter;
import com.pelvolin.solutionbank.cards.order_card.model.ValueRestriction;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;

import java.util.ArrayList;
import java.util.List;

public class CardsForOrderPageFragment extends FragmentBase implements ViewNavigationListener<ValueRestriction> {
    private static final String ARG_PRODUCTS = "arg_products";
    private RecyclerView mProductsView;
    private List<ValueRestriction> mProducts;


    public static CardsForOrderPageFragment newInstance(List<ValueRestriction> productsForOrder) {
        CardsForOrderPageFragment f = new CardsForOrderPageFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PRODUCTS, (ArrayList<? extends Parcelable>) productsForOrder);
        f.setArguments(args);
        f.setTitle(R.string.select_pay_system);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cards_for_order_page_fragment, container, false);
        mProductsView = (RecyclerView) view.findViewById(R.id.rv_products);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mProductsView.setLayoutManager(lm);
        mProductsView.setAdapter(new CardsForOrderAdapter(getProducts(), this));
        mProductsView.setHasFixedSize(true);
        return view;
    }

    /**
     * Reads the list once from the arguments and caches it. The adapter gets this same list, so
     * adapter positions index it directly.
     */
    private List<ValueRestriction> getProducts() {
        if (mProducts == null) {
            mProducts = getArguments().getParcelableArrayList(ARG_PRODUCTS);
        }
        return mProducts;
    }

    /**
     * Returns null before the view is created, or while the adapter position is negative, such as
     * the -1 set by clearState.
     */
    public ValueRestriction getSelectedProduct() {
        if (mProductsView != null) {
            int selectedPos = ((CardsForOrderAdapter) mProductsView.getAdapter()).getSelectedPos();
            if (selectedPos >= 0) {
                return getProducts().get(selectedPos);
            }
        }
        return null;
    }


    @Override
    public void onItemSelected(ValueRestriction item) {
        // The cast requires the parent to be a CardsForOrderFragment; when there is no parent, the
        // selection is not passed on.
        if (getParentFragment() != null) {
            ((CardsForOrderFragment) getParentFragment()).setSelectedProduct(item);
        }
    }

    /**
     * Resets the highlight to -1 and redraws every row, so getSelectedProduct returns null
     * afterwards.
     */
    public void clearState() {
        if (mProductsView != null && mProductsView.getAdapter() != null) {
            ((CardsForOrderAdapter) mProductsView.getAdapter()).setSelectedPos(-1);
            mProductsView.getAdapter().notifyDataSetChanged();
        }
    }
}
