/*
 * Lists selectable items in a dialog. Rows are inflated from the layout the caller supplies, and
 * binding is left to the bindable base adapter and holder. The items and the optional listener are
 * passed to the base class. A row click first runs the base click handling and then dismisses the
 * dialog, so a selection closes it.
 */
package com.pelvolin.solutionbank.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvolin.solutionbank.controls.BaseRVBindableViewHolder;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;
import com.pelvolin.solutionbank.units.BindableItem;

import java.util.List;

public class SelectionDialogAdapter extends BaseRVBindableAdapter<BindableItem, SelectionDialogAdapter.SelectionItemHolder> {

    /**
     * Layout resource inflated for every row.
     */
    private int mItemResId;
    private Dialog mDialog;

    public SelectionDialogAdapter(Dialog dialog, @NonNull List<BindableItem> items, int itemResId, @Nullable ViewNavigationListener<BindableItem> listener) {
        super(items, listener);
        mDialog = dialog;
        mItemResId = itemResId;
    }

    @Override
    public SelectionItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mItemResId, parent, false);
        return new SelectionItemHolder(view);
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first, so dismissing the dialog afterwards does not skip it.
        super.onClick(view);
        // A null dialog means clicks are handled without closing anything.
        if (mDialog != null) mDialog.dismiss();
    }

    /**
     * Adds no behavior of its own; binding comes from BaseRVBindableViewHolder.
     */
    class SelectionItemHolder extends BaseRVBindableViewHolder {
        SelectionItemHolder(View itemView) {
            super(itemView);
        }
    }
}
