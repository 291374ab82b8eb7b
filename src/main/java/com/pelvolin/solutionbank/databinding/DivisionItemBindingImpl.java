/*
 * Binds a BindableItem to one list row: the radio button's checked state, the text view's label
 * and the row's tag. setBindableItem stores the item, observes it as local field 0 and raises bit
 * 0x1. A change notice from the item raises the same bit only when it covers all properties, and
 * invalidateAll raises 0x2. executeBindings takes and clears the flags under the lock and, on
 * either bit, rewrites all three views together.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DivisionItemBindingImpl extends DivisionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are found by id alone; all three slots, 0 to 2, are bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DivisionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DivisionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the item, and slot 1 holds the radio button.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags removes the markers mapBindings used; the root tag is later replaced
        // by the item id in executeBindings.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.radio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 6 is accepted; other ids return false and change nothing.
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
        // Switches the listener from the old item to the new one; passing null only drops the old
        // one.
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
    private boolean onChangeBindableItem(com.pelvolin.solutionbank.units.BindableItem BindableItem, int fieldId) {
        // Only a notice for all properties counts; a notice naming a single property returns false
        // and causes no rebind, so item changes reach the views only when announced as
        // whole-object changes.
        if (fieldId == com.pelvolin.solutionbank.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        boolean BindableItemIsChecked = false;
        com.pelvolin.solutionbank.units.BindableItem BindableItem = mBindableItem;
        long BindableItemId = 0;
        java.lang.CharSequence BindableItemValue = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no item the defaults stay: unchecked, id 0 and a null label, so a cleared
                // row gets tag 0.
                if (BindableItem != null) {
                    // read BindableItem.isChecked()
                    BindableItemIsChecked = BindableItem.isChecked();
                    // read BindableItem.getId()
                    BindableItemId = BindableItem.getId();
                    // read BindableItem.getValue()
                    BindableItemValue = BindableItem.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // the item id is kept as the row's tag
                this.mboundView0.setTag(Long.valueOf(BindableItemId));

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, BindableItemValue);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio, BindableItemIsChecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): BindableItem
        flag 1 (0x2L): null
    flag mapping end*/
}
