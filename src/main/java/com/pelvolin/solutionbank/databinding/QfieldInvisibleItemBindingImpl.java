/*
 * Concrete binding for the invisible field row. It maps only the root view and pushes nothing into
 * it. setField only stores the model, and executeBindings just clears the dirty flags, so
 * hasPendingBindings turns false after each pass. Bit 0x1 marks a whole-model change reported
 * through onFieldChange, and 0x2 marks invalidate all.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class QfieldInvisibleItemBindingImpl extends QfieldInvisibleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.view.View mboundView0;

    public QfieldInvisibleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot, the root view at index 0, is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private QfieldInvisibleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the invalidate-all bit and schedules a pass,
                // which only clears the flags.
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
        // Uses the same id 45 as the input-row binding, so one setVariable call can fill either
        // row type.
        if (45 == variableId) {
            setField((com.pelvolin.solutionbank.consult.models.QFormFieldModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setField(@Nullable com.pelvolin.solutionbank.consult.models.QFormFieldModel Field) {
        // It sets no dirty bit, sends no notification and requests no rebind, because
        // executeBindings reads nothing from the field.
        this.mField = Field;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField((com.pelvolin.solutionbank.consult.models.QFormFieldModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeField(com.pelvolin.solutionbank.consult.models.QFormFieldModel Field, int fieldId) {
        // Only a whole-object change (id 0) sets a bit and returns true; every other property id
        // returns false.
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
        // Clearing the flags is the whole pass; afterwards hasPendingBindings reports false until
        // a new bit is set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): field
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
