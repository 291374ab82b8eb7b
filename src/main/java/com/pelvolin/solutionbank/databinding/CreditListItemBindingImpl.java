/*
 * Keeps one credit row in step with a ClCredit. setCredit records the object, registers it for
 * property events, marks a bit in mDirtyFlags and requests a rebind. executeBindings later turns
 * the marked bits into writes to the amount text, the number text and the bell visibility. Events
 * from the registered credit arrive in onFieldChange, which only sets bits, so every view write
 * happens in executeBindings. Bit 0x1 means a new or wholly changed credit, 0x4 means property 5,
 * and 0x8 means a full refresh; mDirtyFlags is only touched inside synchronized(this).
 */
package com.pelvolin.solutionbank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;

public class CreditListItemBindingImpl extends CreditListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 4 to 6 of the array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.ll_notifications, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CreditListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 views, with the root RelativeLayout in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CreditListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the marker tags that mapBindings used to find these views.
        this.amount.setTag(null);
        this.imgBell.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.number.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches both masks in executeBindings (0xd and 0x9), so the first pass
                // rewrites every bound view. The assignment also replaces the all-ones start
                // value.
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
        // Ids 29 and 97 go to their setters; any other id returns false.
        if (29 == variableId) {
            setCredit((ClCredit) variable);
        }
        else if (97 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCredit(@Nullable ClCredit Credit) {
        // Registering in slot 0 routes the credit's property events to onFieldChange.
        updateRegistration(0, Credit);
        this.mCredit = Credit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Unlike setCredit, this sets no dirty bit and requests no rebind.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCredit((ClCredit) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCredit(ClCredit Credit, int fieldId) {
        // Property 0 counts as a whole new credit. Property 5 sets only 0x4. Any other id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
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
            // Taking and zeroing the flags under the lock means bits set during this pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClCredit credit = mCredit;
        java.lang.String creditAmountString = null;
        int creditShowNotificationBellViewVISIBLEViewGONE = 0;
        java.lang.String creditId = null;
        java.lang.String stringValueIdCreditId = null;

        // 0xd is 0x1, 0x4 and 0x8. Example: a property 5 event leaves 0x4. Since 0x4 & 0xd is
        // nonzero, the amount is read and set, but 0x4 & 0x9 is zero, so the number text and the
        // bell keep their values.
        if ((dirtyFlags & 0xdL) != 0) {

                if ((dirtyFlags & 0x9L) != 0) {
                    boolean creditShowNotificationBell = false;
                    // A null credit leaves the bell flag false, so the bell is set to GONE.
                    if (credit != null) {
                        // read credit.id
                        creditId = credit.getId();
                        // read credit.showNotificationBell()
                        creditShowNotificationBell = credit.showNotificationBell();
                    }
                    if(creditShowNotificationBell) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                    // The number text is the R.string.number resource followed by the credit id.
                    stringValueIdCreditId = this.number.getResources().getString(R.string.number)+creditId;
                    // read credit.showNotificationBell() ? View.VISIBLE : View.GONE
                    creditShowNotificationBellViewVISIBLEViewGONE = ((creditShowNotificationBell) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if (credit != null) {
                    // read credit.amountString
                    creditAmountString = credit.getAmountString();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, creditAmountString);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.imgBell.setVisibility(creditShowNotificationBellViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.number, stringValueIdCreditId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
