/*
 * Generic data-binding adapter: subclasses give each position a layout resource id through
 * getItemViewType and wrap the inflated binding in a holder through newVHInstance. The base copies
 * items into its own list, tags each row with its position, and sends clicks to the listener
 * together with the parent adapter id, then rebinds the clicked row.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

//* базовый класс создания вью
public abstract class BaseBindableRVAdapter<ItemCls,
        ViewHolderCls extends BaseBindableViewHolder>
        extends RecyclerView.Adapter<ViewHolderCls> {

    /**
     * The extra id tells the listener which parent adapter the clicked item belongs to.
     */
    public interface BaseRVAdapterInterface<ItemType> {
        void onItemClick(ItemType item,long parentViewId);
    }

    /**
     * Holds its own copy of the element references; changes to the caller's list are not seen
     * until setData runs again.
     */
    private final List<ItemCls> mItems = new ArrayList<>();

    private BaseRVAdapterInterface<ItemCls> mListener;

    private long mParentAdapterId = -1;

    public BaseBindableRVAdapter(long parentAdapterId,List<ItemCls> items, BaseRVAdapterInterface<ItemCls> listener) {
        mParentAdapterId = parentAdapterId;
        mListener = listener;

        setData(items);
    }

    protected void setItemClickListener(BaseRVAdapterInterface<ItemCls> itemClickListener) {
        mListener = itemClickListener;
    }

    /**
     * The value is used directly as a layout resource id when inflating.
     */
    @Override
    public abstract int getItemViewType(int position);

    protected abstract ViewHolderCls newVHInstance(ViewDataBinding binding);

    @Override
    public ViewHolderCls onCreateViewHolder(ViewGroup parent, int viewType) {
        return newVHInstance(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
               viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolderCls holder, int position) {

        if (animateHolderAppearance())//по умолчанию анимация на всеx
            holder.appearance();
        // The position tag is read back by mClickListener to find the clicked item.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mClickListener);

        holder.bindItem(mItems.get(position), position);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored with no listener; after the callback, the row is rebound so it
            // reflects any change the listener made to the item.
            if (mListener!=null) {
                int position = (int)v.getTag();
                mListener.onItemClick(mItems.get(position),getParentAdapterId());
                notifyItemChanged(position);
            }
        }
    };

    /**
     * Subclasses return false to skip appearance() on bind.
     */
    protected boolean animateHolderAppearance() {
        return true;
    }

    @Override
    public int getItemCount() {
        synchronized (mItems) {
            return mItems.size();
        }
    }

    /**
     * Returns the internal list itself, so edits through it change the adapter's contents without
     * any notification.
     */
    public List<ItemCls> getItems() {
        return mItems;
    }

    public  ItemCls getItem(int pos) {
        return  getItems().get(pos);
    }

    public BaseRVAdapterInterface<ItemCls> getItemClickListener() {
        return mListener;
    }

    public void setData(List<ItemCls> items) {
        synchronized (mItems) {
            // A null argument leaves the adapter empty.
            mItems.clear();
            if (items!=null) {
                mItems.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Forces a refresh on attach only when there are items.
        if (getItemCount() > 0)
            notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolderCls holder) {
        // Stops the holder's animation before the view leaves the window and may be recycled.
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    public long getParentAdapterId() {
        return mParentAdapterId;
    }

    /**
     * Swallows IndexOutOfBoundsException thrown during layout, so that layout pass is dropped
     * instead of crashing.
     */
    public static class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {

            }
        }
    }
}
