/*
 * Binds a BindableItem to the single TextView that makes up the whole layout: the item's name
 * becomes the text and its id becomes the view's tag. Three dirty bits record what changed. Bit
 * 0x1 is a new or wholly changed item, bit 0x2 a change notice with field id 74, and bit 0x4 a
 * full invalidation. executeBindings snapshots and clears the bits under the lock. It rewrites the
 * tag only when 0x1 or 0x4 is set, and rewrites the text for any bit.
 */
package com.pelvolin.solutionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemChooseRefillBindingImpl extends ItemChooseRefillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemChooseRefillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 1 because only the root TextView is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemChooseRefillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, holds the BindableItem.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks 0x5 and 0x7, so a full invalidation rewrites both the tag
                // and the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id routed to setBindableItem. Other ids return false.
        if (6 == variableId) {
            setBindableItem((com.pelvolin.solutionbank.units.BindableItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindableItem(@Nullable com.pelvolin.solutionbank.units.BindableItem BindableItem) {
        // Registers the new item in slot 0 so its change notices reach onFieldChange.
        updateRegistration(0, BindableItem);
        this.mBindableItem = BindableItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindableItem((com.pelvolin.solutionbank.units.BindableItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindableItem(com.pelvolin.solutionbank.units.BindableItem object, int fieldId) {
        // Field id 0 (whole item) sets 0x1. Id 74 sets 0x2, which passes only the 0x7 test, so
        // just the text is refreshed and the tag keeps the old id. Any other id returns false and
        // triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence bindableItemName = null;
        // Defaults to 0, so a null item tags the view with 0L.
        long bindableItemId = 0;
        com.pelvolin.solutionbank.units.BindableItem bindableItem = mBindableItem;

        if ((dirtyFlags & 0x7L) != 0) {



                if (bindableItem != null) {
                    // read bindableItem.name
                    bindableItemName = bindableItem.getName();
                }
            // The id is read only for bits 0x1 or 0x4, because a 0x2 notice never changes the tag.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (bindableItem != null) {
                        // read bindableItem.id
                        bindableItemId = bindableItem.getId();
                    }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The long is boxed, so code that reads the tag back gets a Long. Example: an item
            // with id 12 tags the view with Long 12.
            this.mboundView0.setTag(bindableItemId);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, bindableItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
