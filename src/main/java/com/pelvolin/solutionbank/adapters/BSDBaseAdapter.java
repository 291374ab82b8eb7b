/*
 * Abstract data-binding adapter over a BSDItem array: subclasses create the view holders, and the
 * base binds each item into the row's binding and sets one shared click listener on every row
 * root. Items and the listener can be replaced after construction.
 */
package com.pelvolin.solutionbank.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.BSDItem;

/**
 * VHT is bounded to BSDBaseViewHolder so onBindViewHolder can reach each holder's binding.
 */
public abstract class BSDBaseAdapter<VHT extends BSDBaseAdapter.BSDBaseViewHolder>
        extends RecyclerView.Adapter<VHT> {
    private BSDItem[] mItems;

    private View.OnClickListener mOnClickListener;

    public BSDBaseAdapter(BSDItem[] items, View.OnClickListener listener) {
        mItems = items;
        mOnClickListener = listener;
    }

    /**
     * Leaves the items and listener null; getItemCount returns 0 until setItems is called.
     */
    public BSDBaseAdapter() {
    }

    @Override
    public abstract VHT onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(VHT holder, int position) {
        BSDItem bsdItem = mItems[position];
        // 7 is the generated data binding id of the item variable
        holder.getBinding().setVariable(7, bsdItem);
        // The listener receives only the root view, not the position or the item.
        holder.getBinding().getRoot().setOnClickListener(mOnClickListener);
    }

    @Override
    public final int getItemCount() {
        return mItems != null ? mItems.length : 0;
    }

    protected final BSDItem[] getItems() {
        return mItems;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Forces a full rebind whenever the adapter is attached to a RecyclerView.
        notifyDataSetChanged();
    }

    public void setItems(BSDItem[] items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same layout id, so all rows share one view type.
        return R.layout.bsd_item;
    }

    public class BSDBaseViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BSDBaseViewHolder(View itemView) {
            super(itemView);
            // itemView must come from a data-binding layout for bind to produce a binding.
            binding = DataBindingUtil.bind(itemView);
        }

        public final ViewDataBinding getBinding() {
            return binding;
        }
    }
}
