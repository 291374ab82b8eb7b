/*
 * Keeps one deposit row's views in step with a ClDeposit object. setDeposit stores the deposit,
 * observes it as local field 0 and raises dirty bit 0x1. Later change notices from that deposit
 * arrive through onFieldChange and onChangeDeposit, which raise one bit per field id.
 * executeBindings takes and clears the shared mDirtyFlags word under the object lock, then
 * refreshes only the views whose masks meet a raised bit. invalidateAll raises 0x40, which every
 * mask includes, so it forces a full refresh.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvolin.solutionbank.R;

public class DepositListItemBindingImpl extends DepositListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.imgCircle, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public DepositListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an eight-slot array, indexes 0 to 7, which the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DepositListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects, matching the single registration at local field
        // id 0 in setDeposit.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to find each bound view;
        // setRootTag then links the root to this binding.
        this.imgBell.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.txtProcentId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bits already raised are replaced by 0x40, which is enough
                // because every mask in executeBindings includes it.
                mDirtyFlags = 0x40L;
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
        // Only variable id 32 is accepted; any other id returns false and changes nothing, and the
        // cast throws ClassCastException if the value is not a ClDeposit.
        if (32 == variableId) {
            setDeposit((com.pelvolin.solutionbank.classes_bank_obj.ClDeposit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeposit(@Nullable com.pelvolin.solutionbank.classes_bank_obj.ClDeposit Deposit) {
        // Moves the listener from the previous deposit to the new one under local field id 0; a
        // null deposit only ends the old registration.
        updateRegistration(0, Deposit);
        this.mDeposit = Deposit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeposit((com.pelvolin.solutionbank.classes_bank_obj.ClDeposit) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeposit(com.pelvolin.solutionbank.classes_bank_obj.ClDeposit Deposit, int fieldId) {
        // Each field id raises its own bit, and executeBindings maps bits to views: 63 sets 0x2,
        // read only by mask 0x43 for txtProcentId; 48 sets 0x4 for fullName; 38 sets 0x8 for the
        // close-date text; 31 sets 0x10 for that view's visibility; 5 sets 0x20 for the amount.
        // True asks for a rebind, false ignores the notice.
        if (fieldId == com.pelvolin.solutionbank.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change landing during this pass raises a fresh
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvolin.solutionbank.classes_bank_obj.ClDeposit Deposit = mDeposit;
        boolean notActivated = false;
        java.lang.String dtString = null;
        int ImgBellAndroidVisibility = 0;
        java.lang.String amountStringDeposit = null;
        boolean dateShow = false;
        int textViewDateAndroidVisibility = 0;
        java.lang.String Deposit_amountString = null;
        java.lang.String Deposit_interestRateString = null;
        java.lang.String fullName = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // With no deposit, notActivated stays false and the bell is GONE; it is VISIBLE only
            // for a deposit that is not activated.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (Deposit != null) {
                        // read Deposit.notActivated
                        notActivated = Deposit.isNotActivated();
                    }
                if((dirtyFlags & 0x41L) != 0) {
                    if(notActivated) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read !Deposit.notActivated
                    ImgBellAndroidVisibility = ((!notActivated) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The caption is re-read and dtString appended; with a null deposit or null dtString,
            // Java string concatenation appends the text null.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (Deposit != null) {
                        // read Deposit.dtString
                        dtString = Deposit.getDtString();
                    }

                    // read @string/close_date_caption
                    amountStringDeposit = mboundView3.getResources().getString(R.string.close_date_caption);


                    // caption followed by Deposit.dtString
                    amountStringDeposit = amountStringDeposit + dtString;
            }

            if ((dirtyFlags & 0x61L) != 0) {

                    if (Deposit != null) {
                        // read Deposit.amountString
                        Deposit_amountString = Deposit.getAmountString();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (Deposit != null) {
                        // read Deposit.interestRateString
                        Deposit_interestRateString = Deposit.getinterestRateString();
                    }
            }
            // With no deposit, dateShow stays false, so the close-date view is GONE.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (Deposit != null) {
                        // read Deposit.dateShow
                        dateShow = Deposit.isDateShow();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(dateShow) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read dateShow ? VISIBLE : GONE
                    textViewDateAndroidVisibility = ((dateShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (Deposit != null) {
                        // read Deposit.fullName
                        fullName = Deposit.getFullName();
                    }
            }
        }
        // Each write runs only when its mask meets a raised bit: a field-48 notice leaves 0x4, and
        // 0x4 & 0x45 is nonzero while every other mask gives zero, so only mboundView2 is
        // rewritten.
        if ((dirtyFlags & 0x41L) != 0) {

            this.imgBell.setVisibility(ImgBellAndroidVisibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fullName);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, amountStringDeposit);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.mboundView3.setVisibility(textViewDateAndroidVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, Deposit_amountString);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtProcentId, Deposit_interestRateString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
