/*
 * Binds a deposit object and a refill string to the deposit info screen: its text views, the
 * rename button, the alert row and the close-date row. Setters and observed property changes on
 * the deposit only set bits in mDirtyFlags under the object's lock and request a rebind. Later,
 * executeBindings takes and clears those bits, calls just the deposit getters whose bits are set,
 * and writes the results to the views. The deposit is watched through local field slot 0, so a
 * property change inside it arrives through onFieldChange and onChangeMDeposit, which turn the
 * property id into the bits of the views that read it.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvolin.solutionbank.R;

public class FragmentDepostiInfBindingImpl extends FragmentDepostiInfBinding {

    /**
     * There are no included layouts, so null is passed to mapBindings for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id take binding array slots 12 to 27; slots 0 to 11 hold the
        // root and the views located through binding tags, so the array size 28 given to
        // mapBindings must cover both ranges.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgInfo, 12);
        sViewsWithIds.put(R.id.depostiNameTitleId, 13);
        sViewsWithIds.put(R.id.numberId, 14);
        sViewsWithIds.put(R.id.depoNumberImgCopy, 15);
        sViewsWithIds.put(R.id.openDateID, 16);
        sViewsWithIds.put(R.id.closeDateID, 17);
        sViewsWithIds.put(R.id.procentID, 18);
        sViewsWithIds.put(R.id.ibanID, 19);
        sViewsWithIds.put(R.id.ibanImgCopy, 20);
        sViewsWithIds.put(R.id.canRefilID, 21);
        sViewsWithIds.put(R.id.refillBtn, 22);
        sViewsWithIds.put(R.id.button_statement, 23);
        sViewsWithIds.put(R.id.transferBtn, 24);
        sViewsWithIds.put(R.id.percentBtn, 25);
        sViewsWithIds.put(R.id.paymentBtn, 26);
        sViewsWithIds.put(R.id.closeBtn, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * These private views are written only by executeBindings; they come from slots 11, 2, 6, 8
     * and 9, with the root in slot 0.
     */
    @NonNull
    private final android.widget.TextView carRefillValue;
    @NonNull
    private final android.widget.LinearLayout alertRow;
    @NonNull
    private final android.widget.TextView openDateValue;
    @NonNull
    private final android.widget.TextView closeDateValue;
    @NonNull
    private final android.widget.TextView interestRateValue;

    /**
     * mapBindings walks the root view and fills a 28-slot array, which the private constructor
     * then unpacks into typed views.
     */
    public FragmentDepostiInfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentDepostiInfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and setMDeposit uses slot 0; each
        // following cast is positional, so a view of another type at that slot fails with
        // ClassCastException during construction.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Views in slots 1 to 11 carried binding tags so mapBindings could find them; each tag is
        // cleared once the view is stored.
        this.buttonRename.setTag(null);
        this.closeDateLayout2.setTag(null);
        this.ibanValue.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.carRefillValue = (android.widget.TextView) bindings[11];
        this.carRefillValue.setTag(null);
        this.alertRow = (android.widget.LinearLayout) bindings[2];
        this.alertRow.setTag(null);
        this.openDateValue = (android.widget.TextView) bindings[6];
        this.openDateValue.setTag(null);
        this.closeDateValue = (android.widget.TextView) bindings[8];
        this.closeDateValue.setTag(null);
        this.interestRateValue = (android.widget.TextView) bindings[9];
        this.interestRateValue.setTag(null);
        this.numberIdValue.setTag(null);
        this.tvAlert.setTag(null);
        this.tvDepositAmount.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning instead of OR-ing is enough, because 0x800 is part of every mask executeBindings
     * tests except the name-choice bits 0x10000 and 0x20000, which the pass sets itself; so every
     * view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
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

    /**
     * Routes a numeric variable id to its setter: 69 to setMDeposit, 13 to setCarRefilString, and
     * any other id returns false. A value of the wrong type fails with ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setMDeposit((com.pelvolin.solutionbank.classes_bank_obj.ClDeposit) variable);
        }
        else if (13 == variableId) {
            setCarRefilString((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMDeposit(@Nullable com.pelvolin.solutionbank.classes_bank_obj.ClDeposit MDeposit) {
        // updateRegistration on slot 0 moves the property-change listener from the previous
        // deposit to the new one, so later changes inside it reach onFieldChange; bit 0x1 is in
        // every deposit mask, so all deposit-dependent views are marked.
        updateRegistration(0, MDeposit);
        this.mMDeposit = MDeposit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setCarRefilString(@Nullable java.lang.String CarRefilString) {
        // The string has no listener; bit 0x2 is tested only by mask 0x802, so only carRefillValue
        // is rewritten.
        this.mCarRefilString = CarRefilString;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Only slot 0 is registered, so any other localFieldId is reported as no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMDeposit((com.pelvolin.solutionbank.classes_bank_obj.ClDeposit) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed property id into the dirty bits of the views that read it, as traced through
     * the masks in executeBindings: 0 sets 0x1 and refreshes everything; 5 sets 0x4, seen only by
     * 0x805 (amount); 73 sets 0x18 and 81 sets 0x20, both inside 0x839 (rename button); 37 sets
     * 0x40 (open date); 31 sets 0x80 (close-date row visibility); 36 sets 0x100 (close date); 63
     * sets 0x200 (interest rate); 51 sets 0x400 (IBAN). Unknown ids return false and schedule
     * nothing.
     */
    private boolean onChangeMDeposit(com.pelvolin.solutionbank.classes_bank_obj.ClDeposit MDeposit, int fieldId) {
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
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x18L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step means a setter running during this pass
        // sets fresh bits for the next pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so every view in this pass sees the same deposit
        // and string.
        com.pelvolin.solutionbank.classes_bank_obj.ClDeposit mMDeposit = this.mMDeposit;
        java.lang.String mCarRefilString = this.mCarRefilString;
        java.lang.String mMDepositDtCloseString = null;
        boolean mMDepositIsMyName = false;
        java.lang.String mMDepositIban = null;
        java.lang.String mMDepositDtOpenString = null;
        java.lang.String mMDepositAmountString = null;
        java.lang.String mMDepositId = null;
        java.lang.String alertText = null;
        int alertRowVisibility = 0;
        int closeDateLayoutVisibility = 0;
        java.lang.String mMDepositInterestRateString = null;
        java.lang.String mMDepositMyName = null;
        java.lang.String mMDepositProductName = null;
        java.lang.String buttonRenameText = null;

        // 0xffd is every low bit except 0x2, so a change to the refill string alone skips all
        // deposit reads. With a null deposit every getter is skipped, which leaves null strings
        // and false flags, so both optional rows become GONE.
        if ((dirtyFlags & 0xffdL) != 0) {
            if ((dirtyFlags & 0x901L) != 0) {
                if (mMDeposit != null) {
                    // read mDeposit.dtCloseString
                    mMDepositDtCloseString = mMDeposit.getDtCloseString();
                }
            }
            // Mask 0x839 joins the object bit with 0x8, 0x10 and 0x20 from onChangeMDeposit. For
            // example, fieldId 73 sets 0x18, 0x18 & 0x839 is non-zero, isMyName is read, and true
            // leads to myName.
            if ((dirtyFlags & 0x839L) != 0) {
                if (mMDeposit != null) {
                    // read mDeposit.isMyName
                    mMDepositIsMyName = mMDeposit.isMyName();
                }
                // selects which name is read for the rename button
                if (mMDepositIsMyName) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                if (mMDeposit != null) {
                    // read mDeposit.iban
                    mMDepositIban = mMDeposit.getIban();
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {
                if (mMDeposit != null) {
                    // read mDeposit.dtOpenString
                    mMDepositDtOpenString = mMDeposit.getDtOpenString();
                }
            }
            if ((dirtyFlags & 0x805L) != 0) {
                if (mMDeposit != null) {
                    // read mDeposit.amountString
                    mMDepositAmountString = mMDeposit.getAmountString();
                }
            }
            // The alert text, alert row visibility and deposit number share mask 0x801, so they
            // refresh only on setMDeposit, a whole-object change (fieldId 0) or invalidateAll.
            if ((dirtyFlags & 0x801L) != 0) {
                java.lang.String mMDepositActivationEndDate = null;
                boolean mMDepositNotActivated = false;
                if (mMDeposit != null) {
                    // read mDeposit.activationEndDate
                    mMDepositActivationEndDate = mMDeposit.getActivationEndDate();
                    // read mDeposit.notActivated
                    mMDepositNotActivated = mMDeposit.isNotActivated();
                    // read mDeposit.id
                    mMDepositId = mMDeposit.getId();
                }
                if (mMDepositNotActivated) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // read String.format(tvAlert.getResources().getString(R.string.activation_alert), mDeposit.activationEndDate)
                alertText = java.lang.String.format(tvAlert.getResources().getString(R.string.activation_alert), mMDepositActivationEndDate);
                // read mDeposit.notActivated ? View.VISIBLE : View.GONE
                alertRowVisibility = ((mMDepositNotActivated) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Close-date row visibility follows dateShow: true gives VISIBLE, and false or a null
            // deposit gives GONE.
            if ((dirtyFlags & 0x881L) != 0) {
                boolean mMDepositDateShow = false;
                if (mMDeposit != null) {
                    // read mDeposit.dateShow
                    mMDepositDateShow = mMDeposit.isDateShow();
                }
                if (mMDepositDateShow) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                // read mDeposit.dateShow ? View.VISIBLE : View.GONE
                closeDateLayoutVisibility = ((mMDepositDateShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                if (mMDeposit != null) {
                    // read mDeposit.interestRateString
                    mMDepositInterestRateString = mMDeposit.getinterestRateString();
                }
            }
        }
        // These name reads sit outside the 0xffd block because their bits are set inside it during
        // this same pass, and at most one of them is set.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (mMDeposit != null) {
                // read mDeposit.myName
                mMDepositMyName = mMDeposit.getMyName();
            }
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            if (mMDeposit != null) {
                // read mDeposit.productName
                mMDepositProductName = mMDeposit.getProductName();
            }
        }
        // With a null deposit both names stay null, so the button gets null text.
        if ((dirtyFlags & 0x839L) != 0) {
            // read mDeposit.isMyName ? mDeposit.myName : mDeposit.productName
            buttonRenameText = ((mMDepositIsMyName) ? (mMDepositMyName) : (mMDepositProductName));
        }

        // Each view write repeats the mask of the value it shows, so a pass touches only the views
        // whose inputs changed.
        if ((dirtyFlags & 0x839L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonRename, buttonRenameText);
        }

        if ((dirtyFlags & 0xc01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ibanValue, mMDepositIban);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carRefillValue, mCarRefilString);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            this.alertRow.setVisibility(alertRowVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberIdValue, mMDepositId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlert, alertText);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openDateValue, mMDepositDtOpenString);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeDateValue, mMDepositDtCloseString);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.interestRateValue, mMDepositInterestRateString);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepositAmount, mMDepositAmountString);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            this.closeDateLayout2.setVisibility(closeDateLayoutVisibility);
        }
    }
    // dirty flag: 0x1L mDeposit, 0x2L carRefilString, 0x800L rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
