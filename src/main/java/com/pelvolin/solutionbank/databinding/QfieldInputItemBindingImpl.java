/*
 * Keeps a form-field row in sync with a QFormFieldModel. The row has a caption TextView, a
 * TextInputLayout and the TextInputEditText fieldValue. setField and the model's property
 * callbacks OR bits into mDirtyFlags under the instance lock and request a rebind. executeBindings
 * then takes a snapshot of the flags, clears them, reads only the properties whose masks match,
 * and pushes those to the views. Every mask contains 0x1 (whole field) and 0x200 (invalidate all),
 * so swapping the model or invalidating refreshes every view.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class QfieldInputItemBindingImpl extends QfieldInputItemBinding  {

    /**
     * Both are null because this layout has no included layouts and no views reached only by id,
     * so mapBindings finds the four views from their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mContainerLayout;
    @NonNull
    private final android.widget.TextView mCaptionView;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mInputLayout;

    public QfieldInputItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: the container at 0, the caption at 1, the input layout at 2 and
        // the edit text at 3, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QfieldInputItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, index 0, which setField uses for the field model; bindings[3]
        // becomes the inherited fieldValue view.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        // mapBindings has already read the binding tags, so they are cleared here; setRootTag then
        // tags the root with this binding.
        this.fieldValue.setTag(null);
        this.mContainerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mContainerLayout.setTag(null);
        this.mCaptionView = (android.widget.TextView) bindings[1];
        this.mCaptionView.setTag(null);
        this.mInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mInputLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so that the first executeBindings applies every property,
        // even before a field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x200 is in every mask in executeBindings, so no
                // other bit is needed to force a full pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags, including when only the
            // invalidate-all bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the id routed to setField; any other id leaves the binding unchanged and returns
        // false.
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
        // Moves the observer in slot 0 to the new model, so its property changes arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Field);
        this.mField = Field;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the field variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so every other slot id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeField((com.pelvolin.solutionbank.consult.models.QFormFieldModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeField(com.pelvolin.solutionbank.consult.models.QFormFieldModel Field, int fieldId) {
        // Id 0 means the whole model changed, and 0x1 dirties every mask. Other ids each set one
        // bit. For example, 43 sets 0x4, and only the error block (mask 0x205) then runs. Ids 94
        // and 91 both feed mask 0x381. Unknown ids return false with no rebind.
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
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step, so a change that arrives during
            // the pass sets fresh bits for the next rebind and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null field every local keeps its default. The caption, hint and value become
        // null, the edit text is disabled, the max length is 0 and no error is shown.
        com.pelvolin.solutionbank.consult.models.QFormFieldModel field = mField;
        // field.inputType
        int fieldInputType = 0;
        // field.errorId
        int fieldErrorId = 0;
        // field.value
        java.lang.String fieldValue = null;
        // field.errorId != 0
        boolean fieldHasError = false;
        // field.displayName
        java.lang.String fieldDisplayName = null;
        // field.hint
        java.lang.String fieldHint = null;
        // field.textWatcher
        android.text.TextWatcher fieldTextWatcher = null;
        // field.maxLength
        int fieldMaxLength = 0;
        // field.editable
        boolean fieldEditable = false;

        if ((dirtyFlags & 0x209L) != 0) {
                if (field != null) {
                    // read field.editable
                    fieldEditable = field.isEditable();
                }
        }
        if ((dirtyFlags & 0x381L) != 0) {
                if (field != null) {
                    // read field.value
                    fieldValue = field.getValue();
                    // read field.textWatcher
                    fieldTextWatcher = field.getTextWatcher();
                }
        }
        if ((dirtyFlags & 0x203L) != 0) {
                if (field != null) {
                    // read field.displayName
                    fieldDisplayName = field.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x221L) != 0) {
                if (field != null) {
                    // read field.inputType
                    fieldInputType = field.getInputType();
                }
        }
        if ((dirtyFlags & 0x211L) != 0) {
                if (field != null) {
                    // read field.hint
                    fieldHint = field.getHint();
                }
        }
        if ((dirtyFlags & 0x205L) != 0) {
                if (field != null) {
                    // read field.errorId
                    fieldErrorId = field.getErrorId();
                }


                // read field.errorId != 0
                fieldHasError = (fieldErrorId) != (0);
        }
        if ((dirtyFlags & 0x241L) != 0) {
                if (field != null) {
                    // read field.maxLength
                    fieldMaxLength = field.getMaxLength();
                }
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // The edit text is enabled only while the model is editable; mask 0x209 means only
            // editable, whole-field or full changes touch it.
            this.fieldValue.setEnabled(fieldEditable);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.fieldValue.setHint(fieldHint);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            if(getBuildSdkInt() >= 3) {

                this.fieldValue.setInputType(fieldInputType);
            }
        }
        if ((dirtyFlags & 0x241L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.fieldValue, fieldMaxLength);
        }
        if ((dirtyFlags & 0x381L) != 0) {
            // The value and the watcher go through one call, so BindingAdapterUtils receives both
            // together whenever either of them changes.
            com.pelvolin.solutionbank.utils.BindingAdapterUtils.setTextWatcher(this.fieldValue, fieldTextWatcher, fieldValue);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCaptionView, fieldDisplayName);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // The error is enabled whenever errorId is non-zero, and setErrorMessage receives the
            // raw id, including 0 when there is no error.
            this.mInputLayout.setErrorEnabled(fieldHasError);
            com.pelvolin.solutionbank.utils.BindingAdapterUtils.setErrorMessage(this.mInputLayout, fieldErrorId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): field
        flag 1 (0x2L): field.displayName
        flag 2 (0x4L): field.errorId
        flag 3 (0x8L): field.editable
        flag 4 (0x10L): field.hint
        flag 5 (0x20L): field.inputType
        flag 6 (0x40L): field.maxLength
        flags 7, 8 (0x80L, 0x100L): field.value and field.textWatcher
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
