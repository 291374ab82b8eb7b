/*
 * RecyclerView adapter for the division picker. Rows are inflated from the division_item layout,
 * while holding the items, binding them and forwarding clicks to the navigation listener are left
 * to BindableRVAdapter.
 */
package com.pelvolin.solutionbank.deposits;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.BindableRVAdapter;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;
import com.pelvolin.solutionbank.units.BindableItem;

import java.util.List;

public class SelectDivisionAdapter extends BindableRVAdapter<BindableItem> {

    public SelectDivisionAdapter(List<BindableItem> bindableItems, ViewNavigationListener<BindableItem> navListener) {
        super(bindableItems, navListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.division_item;
    }
}
