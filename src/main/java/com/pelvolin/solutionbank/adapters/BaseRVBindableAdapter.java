/*
 * Generic adapter that puts each list item into a binding variable of its holder and forwards row
 * clicks to a navigation listener. At bind time the row's position is stored as a view tag on the
 * binding root; onClick reads that tag back to find the clicked item. Subclasses only create the
 * holders.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.controls.BaseRVBindableViewHolder;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;

import java.util.List;

public abstract class BaseRVBindableAdapter<ItemType, VHT extends BaseRVBindableViewHolder> extends RecyclerView.Adapter<VHT> implements View.OnClickListener {

    private List<ItemType> mItems;
    private ViewNavigationListener<ItemType> mListener;

    public BaseRVBindableAdapter(List<ItemType> items, ViewNavigationListener<ItemType> listener) {
        mItems = items;
        mListener = listener;
    }

    @Override
    public final void onBindViewHolder(VHT viewHolder, int position) {
        // 6 is the data-binding variable id of the bound item
        viewHolder.getBinding().setVariable(6, mItems.get(position));
        // Click wiring happens only when a listener exists; the tag is rewritten on every bind, so
        // a recycled row reports the position it was last bound to.
        if (mListener != null) {
            viewHolder.getBinding().getRoot().setTag(R.id.bindable_item_tag_cell, position);
            viewHolder.getBinding().getRoot().setOnClickListener(this);
        }
    }

    @Override
    public abstract VHT onCreateViewHolder(ViewGroup viewGroup, int i);

    @Override
    public final int getItemCount() {
        // A null item list counts as zero rows.
        return getItems() != null ? getItems().size() : 0;
    }

    protected final List<ItemType> getItems() {
        return mItems;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Forces every visible row to rebind once the adapter is attached to a list.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The tag holds the position written in onBindViewHolder, e.g. tag 3 selects
            // mItems.get(3).
            mListener.onItemSelected(mItems.get((Integer) v.getTag(R.id.bindable_item_tag_cell)));
        }
    }
}
