/*
 * Shows one InputFieldData on a small form row: a special-hint text view, a TextInputLayout, and
 * the TextInputEditText inside it, all under a root LinearLayout. Setting the data, or a
 * whole-object change notice from it, raises bit 0x1 of mDirtyFlags and asks for a rebind.
 * invalidateAll raises bit 0x2 instead. executeBindings later takes and clears the bits, reads
 * every property of the data once, and writes them all to the views. All reads and writes of
 * mDirtyFlags are synchronized on this, because setters, change notices and the binding pass all
 * touch it.
 */
package com.pelvolin.solutionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InputLayoutBindingImpl extends InputLayoutBinding {

    /**
     * With both left null, mapBindings has no included layouts and no extra id lookups to resolve,
     * so it collects only the views tagged for binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root LinearLayout is kept only so its binding tag can be cleared in the constructor. No
     * value is ever bound to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public InputLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array. Slots 0 to 3 hold the root, tilInput, tietInput and
        // hint, in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InputLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Slot 0 is the InputFieldData that
        // setInputFieldData registers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // The tag that marked each view for mapBindings is cleared once the view is captured, so
        // the views carry no leftover marker tags.
        this.hint.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tietInput.setTag(null);
        this.tilInput.setTag(null);
        // Storing this binding on the root lets a later bind call on the same view find it again
        // instead of mapping the views anew.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits with 0x2 alone. That is still enough,
                // because executeBindings tests 0x3, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the variable id routed to setInputFieldData. Any other id returns false, so the
        // caller knows the variable was not taken.
        if (61 == variableId) {
            setInputFieldData((com.pelvolin.solutionbank.units.InputFieldData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputFieldData(@Nullable com.pelvolin.solutionbank.units.InputFieldData InputFieldData) {
        // Registering in slot 0 moves observation from the previous object to the new one. Passing
        // null just stops observing.
        updateRegistration(0, InputFieldData);
        this.mInputFieldData = InputFieldData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 61 changed, then schedules a pass.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is needed. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeInputFieldData((com.pelvolin.solutionbank.units.InputFieldData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputFieldData(com.pelvolin.solutionbank.units.InputFieldData object, int fieldId) {
        // Only field id 0, a notice that the whole object changed, marks the binding dirty. A
        // notice for any single property id returns false and leaves the views as they are.
        if (fieldId == 0) {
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
            // The bits are copied and zeroed under the lock. A change that arrives during the pass
            // therefore sets new bits and gets its own later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxInputFieldDataSpecialHintEnabledViewVISIBLEViewGONE = 0;
        java.lang.String inputFieldDataError = null;
        java.lang.String inputFieldDataHint = null;
        boolean inputFieldDataContainsError = false;
        com.pelvolin.solutionbank.units.InputFieldData inputFieldData = mInputFieldData;
        boolean inputFieldDataSpecialHintEnabled = false;
        int inputFieldDataMaxLength = 0;
        java.lang.String inputFieldDataValue = null;
        boolean inputFieldDataEditable = false;
        java.lang.String inputFieldDataSpecialHint = null;

        // Bits 0x1 and 0x2 both lead to reading every property. With null data the defaults stay:
        // null strings, false flags and a max length of 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (inputFieldData != null) {
                    // read inputFieldData.maxLength
                    inputFieldDataMaxLength = inputFieldData.getMaxLength();
                    // read inputFieldData.hint
                    inputFieldDataHint = inputFieldData.getHint();
                    // read inputFieldData.specialHintEnabled
                    inputFieldDataSpecialHintEnabled = inputFieldData.isSpecialHintEnabled();
                    // read inputFieldData.containsError
                    inputFieldDataContainsError = inputFieldData.isContainsError();
                    // read inputFieldData.editable
                    inputFieldDataEditable = inputFieldData.isEditable();
                    // read inputFieldData.error
                    inputFieldDataError = inputFieldData.getError();
                    // read inputFieldData.value
                    inputFieldDataValue = inputFieldData.getValue();
                    // read inputFieldData.specialHint
                    inputFieldDataSpecialHint = inputFieldData.getSpecialHint();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(inputFieldDataSpecialHintEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the special hint is shown only when it is enabled
                androidxDatabindingViewDataBindingSafeUnboxInputFieldDataSpecialHintEnabledViewVISIBLEViewGONE = ((inputFieldDataSpecialHintEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All views are written in one block, so any change rewrites every view. Example: flags
        // 0x1 with specialHintEnabled false set the hint view's text to specialHint and its
        // visibility to GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hint, inputFieldDataSpecialHint);
            this.hint.setVisibility(androidxDatabindingViewDataBindingSafeUnboxInputFieldDataSpecialHintEnabledViewVISIBLEViewGONE);
            this.tietInput.setEnabled(inputFieldDataEditable);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(tietInput, inputFieldDataMaxLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tietInput, inputFieldDataValue);
            this.tilInput.setHint(inputFieldDataHint);
            // Whether the error shows comes from containsError, while its message comes from
            // error. The two are set from separate properties and can disagree.
            this.tilInput.setErrorEnabled(inputFieldDataContainsError);
            com.pelvolin.solutionbank.utils.BindingAdapterUtils.setErrorMessage(this.tilInput, inputFieldDataError);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
