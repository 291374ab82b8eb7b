package com.pelvolin.solutionbank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.solutionbank.controls.BaseRVBindableViewHolder;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;

import java.util.List;

/**
 * Bindable adapter with a single row layout: each row is getLayoutId() bound to its item.
 */
public abstract class BindableRVAdapter<ItemType> extends BaseRVBindableAdapter<ItemType, BaseRVBindableViewHolder> {

    public BindableRVAdapter(List<ItemType> items, ViewNavigationListener<ItemType> listener) {
        super(items, listener);
    }

    protected abstract int getLayoutId();

    @Override
    public BaseRVBindableViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false);
        return new BaseRVBindableViewHolder(view) {
        };
    }
}
