/*
 * Binds a QFormFieldModel to a label TextView, a TextInputLayout that shows errors, and a
 * SpinnerLikeView that shows and picks the value. Five dirty bits record what changed. Bit 0x1 is
 * a new or wholly changed model, bits 0x2, 0x4 and 0x8 come from change notices with field ids 33,
 * 43 and 94, and bit 0x10 is a full invalidation. Each group of views has its own mask in
 * executeBindings, so a single-property notice rewrites only the views tied to it. The fixed popup
 * settings are applied only on 0x10.
 */
package com.pelvolin.solutionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;

public class QfieldDictionaryItemBindingImpl extends QfieldDictionaryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;

    public QfieldDictionaryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4: slots 0 to 3 hold the root, the label, the input layout and the spinner
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QfieldDictionaryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the SpinnerLikeView, goes to the superclass as fieldValue. There is one observed
        // local field.
        super(bindingComponent, root, 1
            , (com.pelvolin.solutionbank.controls.SpinnerLikeView) bindings[3]
            );
        this.fieldValue.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask includes 0x10, so this value alone makes the next pass write
                // everything, including the fixed popup settings.
                mDirtyFlags = 0x10L;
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
        // 45 is the variable id routed to setField. Other ids return false.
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
        updateRegistration(0, Field);
        this.mField = Field;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField((com.pelvolin.solutionbank.consult.models.QFormFieldModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notice to its bit: id 0 to 0x1, 33 to 0x2, 43 to 0x4, 94 to 0x8. Other ids return
     * false and no rebind follows.
     */
    private boolean onChangeField(com.pelvolin.solutionbank.consult.models.QFormFieldModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Defaults to 0, so a null field shows no error.
        int androidxDatabindingViewDataBindingSafeUnboxFieldErrorId = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fieldValue = null;
        java.lang.String fieldDisplayName = null;
        java.lang.String fieldHint = null;
        boolean fieldHasError = false;
        com.pelvolin.solutionbank.consult.models.QFormFieldModel field = mField;

        // 0x1f covers all five bits. Each inner mask is 0x1 or 0x10 plus at most one property bit.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (field != null) {
                    // read field.value
                    fieldValue = field.getValue();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (field != null) {
                    // read field.displayName
                    fieldDisplayName = field.getDisplayName();
                }
            }
            // Mask 0x15 is 0x1, 0x4 or 0x10. hasError is simply errorId != 0: errorId 0 gives
            // false, and any nonzero id gives true.
            if ((dirtyFlags & 0x15L) != 0) {
                if (field != null) {
                    // read field.errorId
                    androidxDatabindingViewDataBindingSafeUnboxFieldErrorId = field.getErrorId();
                }

                // read field.errorId != 0
                fieldHasError = androidxDatabindingViewDataBindingSafeUnboxFieldErrorId != 0;
            }
            // Mask 0x11 has no property bit, so the hint is reread only for a new model or a full
            // invalidation.
            if ((dirtyFlags & 0x11L) != 0) {
                if (field != null) {
                    // read field.hint
                    fieldHint = field.getHint();
                }
            }
        }
        // These settings do not depend on the model, so they run only on a full invalidation. The
        // string "30.0" parses to a corner radius of 30f.
        if ((dirtyFlags & 0x10L) != 0) {

            com.pelvolin.solutionbank.controls.SpinnerLikeView.setSLViewPopupAnchored(this.fieldValue, false);
            com.pelvolin.solutionbank.controls.SpinnerLikeView.setSLViewPopupCornerRadius(this.fieldValue, java.lang.Float.parseFloat("30.0"));
            com.pelvolin.solutionbank.controls.SpinnerLikeView.setSLViewPopupFadesScreen(this.fieldValue, true);
            com.pelvolin.solutionbank.controls.SpinnerLikeView.setSLViewPopupTitleResId(this.fieldValue, R.layout.qfield_popup_title);
        }
        // The popup title, the hint, and the setDictionaryField call on the whole model share mask
        // 0x11. A notice with id 33, 43 or 94 never reaches them.
        if ((dirtyFlags & 0x11L) != 0) {

            com.pelvolin.solutionbank.controls.SpinnerLikeView.setSLViewPopupTitle(this.fieldValue, fieldHint);
            this.fieldValue.setHint(fieldHint);
            com.pelvolin.solutionbank.consult.adapters.QFormAdapter.setDictionaryField(this.fieldValue, field);
        }
        // Example: a notice with id 94 sets only 0x8. 0x8 passes 0x19 but fails 0x11, 0x13 and
        // 0x15, so only this text is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fieldValue, fieldValue);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, fieldDisplayName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Error display is switched on from errorId being nonzero, and the message is resolved
            // from the same int id.
            this.mboundView2.setErrorEnabled(fieldHasError);
            com.pelvolin.solutionbank.utils.BindingAdapterUtils.setErrorMessage(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxFieldErrorId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
