/*
 * Shows filter categories, each with a label and an on/off switch, and records switch changes in a
 * boolean array indexed by row position. The array starts as a copy of each item's selected state
 * and is built on first use; later toggles change only the array, not the items. Each toggle is
 * also passed on to the optional listener given to the constructor.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.card_features.CategoryFilterItem;

import java.util.List;

public class CategoryFilterAdapter extends RecyclerView.Adapter<CategoryFilterAdapter.CategoryHolder> {

    private List<CategoryFilterItem> mDataItems;
    private CompoundButton.OnCheckedChangeListener mListener;
    private boolean[] mFlags;

    public CategoryFilterAdapter(List<CategoryFilterItem> items,
                                 CompoundButton.OnCheckedChangeListener listener){
        mDataItems = items;
        mListener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater layoutInflater =
                (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = layoutInflater.inflate(R.layout.category_filter_item, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, final int position) {
        final CategoryFilterItem categoryItem = getDataItems().get(position);

        // Both the row and its switch are tagged with the category key, so the forwarded listener
        // can tell from buttonView which category changed.
        holder.itemView.setTag(categoryItem.getKey());
        holder.getCategoryView().setText(categoryItem.getValue());
        holder.getSwitcher().setChecked(categoryItem.isSelected());
        holder.getSwitcher().setTag(categoryItem.getKey());
        holder.getSwitcher().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured at bind time as the index into the flags array.
                setFlag(position, isChecked);

                if(mListener != null) {
                    mListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        // Categories marked unavailable still show their state, but their switch can't be toggled.
        holder.getSwitcher().setEnabled(categoryItem.isAvailable());
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty.
        return getDataItems() != null ? getDataItems().size() : 0;
    }

    private List<CategoryFilterItem> getDataItems(){
        return mDataItems;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Forces a full bind as soon as the list is attached.
        notifyDataSetChanged();
    }

    public boolean[] getFlags(){
        // Built once from the items' selected states; stays null while there is no item list, and
        // later changes to the list don't resize it.
        if(mFlags == null && getDataItems() != null) {
            mFlags = new boolean[getDataItems().size()];
            for(int i=0; i<mFlags.length; i++) {
                mFlags[i] = getDataItems().get(i).isSelected();
            }
        }
        return mFlags;
    }

    public void setFlag(int position, boolean isSelected){
        // Positions beyond the array are ignored: with 3 items the flags run 0 to 2, so setFlag(3,
        // true) does nothing.
        if(getFlags() != null && position < getFlags().length) {
            getFlags()[position] = isSelected;
        }
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder{
        private Switch mSwitcher;
        private TextView mCategoryView;

        CategoryHolder(final View view){
            super(view);
        }

        public Switch getSwitcher(){
            // Each view is looked up on first use and then cached in the holder.
            if(mSwitcher == null){
                mSwitcher = itemView.findViewById(R.id.switch_selected);
            }
            return mSwitcher;
        }

        public TextView getCategoryView(){
            if(mCategoryView == null){
                mCategoryView = itemView.findViewById(R.id.tv_category);
            }
            return mCategoryView;
        }
    }
}
