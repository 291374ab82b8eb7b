/*
 * Shows a ClDepoAnceta as a pair: its key goes into the first TextView and its value into the
 * second, both inside a root LinearLayout. The setter registers a listener on the object, so its
 * later property notifications land in onChangeCreditSchedulePay, which sets dirty bits.
 * executeBindings then reads the object once per pass and rewrites only the texts whose bits are
 * set. Bit 0x1 marks the whole object, 0x2 the key, 0x4 the value and 0x8 a full invalidation.
 */
package com.pelvolin.solutionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class UserInfoItemBindingImpl extends UserInfoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public UserInfoItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped and none has an id entry, so the array holds the root and the two
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xb and 0xd, so this forces both texts to be rewritten.
                mDirtyFlags = 0x8L;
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
        // Only id 30 is accepted; anything else returns false without touching state.
        if (30 == variableId) {
            setCreditSchedulePay((com.pelvolin.solutionbank.classes.depo.ClDepoAnceta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreditSchedulePay(@Nullable com.pelvolin.solutionbank.classes.depo.ClDepoAnceta CreditSchedulePay) {
        // Moves the change listener to the new object before storing it, so notifications from the
        // old object no longer mark this binding dirty.
        updateRegistration(0, CreditSchedulePay);
        this.mCreditSchedulePay = CreditSchedulePay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCreditSchedulePay((com.pelvolin.solutionbank.classes.depo.ClDepoAnceta) object, fieldId);
        }
        return false;
    }
    /**
     * Notification id 0 (whole object) sets 0x1, 67 sets 0x2 and 94 sets 0x4. Any other id returns
     * false and no rebind follows.
     */
    private boolean onChangeCreditSchedulePay(com.pelvolin.solutionbank.classes.depo.ClDepoAnceta CreditSchedulePay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means changes made during this
            // pass set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String creditSchedulePayKey = null;
        java.lang.String creditSchedulePayValue = null;
        com.pelvolin.solutionbank.classes.depo.ClDepoAnceta creditSchedulePay = mCreditSchedulePay;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1: the value is re-read on full invalidation, on object replacement
            // or on id 94, but not on a key-only change.
            if (((dirtyFlags & 0xdL) != 0)) {
                if (creditSchedulePay != null) {
                    // read creditSchedulePay.value
                    creditSchedulePayValue = creditSchedulePay.getValue();
                }
            }
            if (((dirtyFlags & 0xbL) != 0)) {
                // A null object leaves key and value null, and that null is passed to the text
                // adapter for each view being rewritten.
                if (creditSchedulePay != null) {
                    // read creditSchedulePay.key
                    creditSchedulePayKey = creditSchedulePay.getKey();
                }
            }
        }
        // Example: a notification with id 67 gives flags 0x2. Since 0x2 & 0xb is non-zero and 0x2
        // & 0xd is zero, only the key text is rewritten.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, creditSchedulePayKey);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, creditSchedulePayValue);
        }
    }
}
