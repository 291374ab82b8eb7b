/*
 * A vertical RecyclerView that works as a single-choice radio list. It is the click listener of
 * its own adapter, which is built on first use, so each row click reaches onItemClick. That method
 * unchecks the models, checks the clicked one, stores it as the selection and passes it to the
 * optional selection listener. Each row model carries its own checked and enabled flags, and its
 * layout id serves as the row's view type. setData seeds the selection from a pre-checked model,
 * and setHideDividers rebuilds the adapter so the new flag takes effect.
 */
package com.pelvolin.solutionbank.controls;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.adapters.BaseBindableRVAdapter;
import com.pelvolin.solutionbank.adapters.BaseBindableViewHolder;

import java.util.List;

public class SingleSelectRadioGroup extends RecyclerView implements BaseBindableRVAdapter.BaseRVAdapterInterface<SingleSelectRadioGroup.RadioItemModel> {

    /**
     * Adapter whose rows are bound through data binding; when the adapter is disabled, each model
     * it binds afterwards is marked disabled.
     */
    public static class SingleRadioGroupAdapter extends BaseBindableRVAdapter<RadioItemModel, SingleRadioGroupAdapter.RadioItemViewHolder> {

        private boolean hideDividers = false;
        private boolean enabled = true;


        /**
         * The divider flag stays fixed for this adapter's life, so changing it needs a new
         * adapter, which setHideDividers arranges.
         */
        public SingleRadioGroupAdapter(List<RadioItemModel> data, boolean hideDididers, BaseRVAdapterInterface<RadioItemModel> listener) {
            super(-1, data, listener);
            hideDividers = hideDididers;
        }


        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            // Rebinds every row so that bindItem can push the disabled state onto the models.
            notifyDataSetChanged();
        }

        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public int getItemViewType(int position) {
            // Each distinct layout id becomes its own view type, so models with different layouts
            // are never recycled into each other's holders.
            return getItem(position).getLayoutId();
        }

        @Override
        protected RadioItemViewHolder newVHInstance(ViewDataBinding binder) {
            return new RadioItemViewHolder(binder);
        }

        @Override
        protected boolean animateHolderAppearance() {
            return false;
        }

        public class RadioItemViewHolder extends BaseBindableViewHolder<RadioItemModel> {
            public RadioItemViewHolder(ViewDataBinding binder) {
                super(binder);
            }

            @Override
            public void bindItem(RadioItemModel item, int position) {
                // This only disables. Nothing here sets the model back to enabled, so a model
                // bound while the adapter was off stays off after setEnabled(true).
                if (!isEnabled())
                    item.setEnabled(false);

                // Keeps a link from the model to the row currently showing it, reachable through
                // getViewHolder.
                item.setViewHolder(this);
                // data binding variable ids: item, first item flag, last item flag
                getBinder().setVariable(65, item);
                // With three items and dividers shown, position 0 gets the first flag and position
                // 2 the last; with dividers hidden, both flags are false for every row.
                getBinder().setVariable(86, !hideDividers && position == 0);
                getBinder().setVariable(85, !hideDividers && position == getItemCount() - 1);
            }
        }
    }

    /**
     * Built on demand by getAdapter, and set back to null by setHideDividers to force a rebuild.
     */
    private SingleRadioGroupAdapter mAdapter;
    private RadioItemModel mSelectedItem;

    private BaseBindableRVAdapter.BaseRVAdapterInterface<RadioItemModel> mSelectionListener;
    private boolean mHideDividers = false;

    public SingleSelectRadioGroup(Context context) {
        this(context, null);
    }

    public SingleSelectRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleSelectRadioGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, 0);
    }

    private void init(Context context, int bottomItemsVisibleCount) {
        WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(context);
        llm.setOrientation(VERTICAL);
        setLayoutManager(llm);
        setHasFixedSize(true);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        setItemAnimator(null);
        // getAdapter already installs the adapter on its first call, so this call just makes sure
        // it exists.
        setAdapter(getAdapter());
        setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    @Override
    public void onItemClick(RadioItemModel item, long parentAdapterId) {
        // Clicks on null or disabled models, and clicks before any data is set, are ignored.
        if (item == null || !item.isEnabled() || getAdapter().getItems() == null)
            return;
        
        // The clearing pass runs only once a selection exists, so the first click relies on the
        // other models already being unchecked.
        if (mSelectedItem != null) {
            for (RadioItemModel i : getAdapter().getItems()) {
                i.setChecked(false);
            }
            getAdapter().notifyDataSetChanged();
        }
        
        // Checked after the clearing pass, so the clicked model ends up as the only checked one.
        item.setChecked(true);
        mSelectedItem = item;

        if(mSelectionListener != null)
            mSelectionListener.onItemClick(item, parentAdapterId);
    }

    public void setData(List<RadioItemModel> data) {
        getAdapter().setData(data);

        // If several models arrive checked, the first one wins; if none is checked, mSelectedItem
        // keeps its previous value.
        if(getAdapter().getItemCount() > 0) {
            for (RadioItemModel model : getAdapter().getItems()) {
                if (model.isChecked()) {
                    mSelectedItem = model;
                    break;
                }
            }
        }
    }

    public void setSelectionListener(BaseBindableRVAdapter.BaseRVAdapterInterface<RadioItemModel> mSelectionListener) {
        this.mSelectionListener = mSelectionListener;
    }

    @Override
    public SingleRadioGroupAdapter getAdapter() {
        if (mAdapter == null) {
            // Passing this as the listener routes row clicks to onItemClick; the current divider
            // and enabled states are copied into the new adapter.
            mAdapter = new SingleRadioGroupAdapter(null, isHideDividers(), this);
            mAdapter.setEnabled(isEnabled());
            setAdapter(mAdapter);
        }
        return mAdapter;
    }

    public void setSelectedItem(int position) {
        // Only the stored selection changes; the checked flags are left alone. Negative positions
        // are ignored and positions past the end are clamped, so with 3 items, position 7 selects
        // index 2.
        if(getAdapter().getItemCount() > 0 && position >= 0) {
            if(position >= getAdapter().getItemCount()) {
                position = getAdapter().getItemCount() > 0 ? getAdapter().getItemCount() - 1 : 0;
            }
            mSelectedItem = getAdapter().getItems().get(position);
        }
    }

    public RadioItemModel getSelectedItem() {
        return mSelectedItem;
    }

    public void setHideDividers(boolean hideDividers) {
        mHideDividers = hideDividers;
        List<RadioItemModel> data = getAdapter().getItems();
        // After this, the next getAdapter call builds an adapter with the new flag, and setData
        // refills it. With no data, that rebuild waits until getAdapter is next called.
        mAdapter = null;
        if (data!=null && !data.isEmpty())
            setData(data);
    }

    public boolean isHideDividers() {
        return mHideDividers;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAdapter().setEnabled(enabled);
    }

    private static class WrapContentLinearLayoutManager extends LinearLayoutManager {

        WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            // An IndexOutOfBoundsException from a layout pass is swallowed, so that pass ends
            // early instead of crashing.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException ignored) { }
        }
    }

    /**
     * Row model read by the data-binding layouts; identifier and name together decide whether two
     * models count as the same in isSameItem.
     */
    public static class RadioItemModel extends BaseObservable {
        private int layoutId = 0;
        private RecyclerView.ViewHolder viewHolder;

        @Bindable
        private int identifier = -1;
        @Bindable
        private boolean checked = false;
        @Bindable
        private boolean enabled = true;
        @Bindable
        private int iconId = 0;
        @Bindable
        private CharSequence name;
        @Bindable
        private CharSequence hint;


        public RadioItemModel(int identifier, CharSequence name, int layoutId, CharSequence hint, int icon) {
            this.identifier = identifier;
            this.name = name;
            this.layoutId = layoutId;
            this.hint = hint;
            this.iconId = icon;
        }

        public int getIdentifier() {
            return identifier;
        }

        public CharSequence getName() {
            return name;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public CharSequence getHint() {
            return hint;
        }

        @Bindable
        public boolean isHasHint() {
            // True only when the hint is non-null and non-empty.
            return !TextUtils.isEmpty(getHint());
        }

        public boolean isSameItem(RadioItemModel item) {
            // Identifiers must match and the names must both be null or be equal: (3, "A") matches
            // (3, "A"), but not (3, null) or (4, "A").
            return getIdentifier() == item.getIdentifier() && (getName() == null && item.getName() == null || getName() != null && item.getName() != null && getName().equals(item.getName()));
        }

        public RadioItemModel setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public boolean isChecked() {
            return this.checked;
        }

        public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        public RecyclerView.ViewHolder getViewHolder() {
            return viewHolder;
        }

        public int getIconId() {
            return iconId;
        }

        public RadioItemModel setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
        public boolean isEnabled() {
            return this.enabled;
        }
    }

}
