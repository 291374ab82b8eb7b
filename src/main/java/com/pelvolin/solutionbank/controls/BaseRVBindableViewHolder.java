/*
 * RecyclerView holder that binds its item view through data binding once at construction and
 * exposes that binding, which subclasses cannot replace, to adapters.
 */
package com.pelvolin.solutionbank.controls;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class  BaseRVBindableViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public BaseRVBindableViewHolder(View itemView) {
        super(itemView);

        binding = DataBindingUtil.bind(itemView);
    }
    public final ViewDataBinding getBinding() {
        return binding;
    }

}
