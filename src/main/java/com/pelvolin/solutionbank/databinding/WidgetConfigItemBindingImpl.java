/*
 * Binds one ConfigItemModel to a row holding an image, two text views and a switch, and keeps the
 * views in step with the model through dirty bits. setBindableItem, or a property-change callback
 * from the observed model, sets bits in mDirtyFlags, and requestRebind schedules a pass.
 * executeBindings then takes and clears those bits, reads only the model properties they cover,
 * and pushes the values to the matching views. Bit 0x1 means the whole item changed; 0x2, 0x4 and
 * 0x8 mean the image URL, the name and the masked number changed; 0x10 means every view must be
 * redrawn.
 */
package com.pelvolin.solutionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WidgetConfigItemBindingImpl extends WidgetConfigItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView4;

    public WidgetConfigItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and collects the five bound views into an array
        // indexed 0 to 4, which the private constructor casts to their widget types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetConfigItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable slot, slot 0, which setBindableItem
        // fills through updateRegistration.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.SwitchCompat) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starting with the full-redraw bit set makes the first pass write every view even before
        // any item is bound, so with no item the texts are cleared and the switch is unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 left by invalidateAll, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 6, the bindableItem slot, is accepted; any other id returns false so
        // the caller learns this layout has no such variable, and a value of the wrong type would
        // fail the cast.
        boolean variableSet = true;
        // 6: bindableItem
        if (6 == variableId) {
            setBindableItem((com.pelvolin.solutionbank.widget.ConfigItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindableItem(@Nullable com.pelvolin.solutionbank.widget.ConfigItemModel BindableItem) {
        // Re-registers observable slot 0 on the new item, so that property changes of the new item
        // arrive in onFieldChange.
        updateRegistration(0, BindableItem);
        this.mBindableItem = BindableItem;
        synchronized(this) {
            // Bit 0x1 alone matches every mask in executeBindings, so replacing the item rereads
            // and rewrites all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; a change reported for any other slot is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBindableItem((com.pelvolin.solutionbank.widget.ConfigItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindableItem(com.pelvolin.solutionbank.widget.ConfigItemModel BindableItem, int fieldId) {
        // Field id 0 stands for a change to the whole object and is treated like replacing the
        // item.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // bindableItem.imageUrl
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // bindableItem.name
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // bindableItem.maskedNum
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // An unlisted property, such as the checked state, sets no bit, so the switch is refreshed
        // only when the item is replaced or everything is invalidated.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence bindableItemMaskedNum = null;
        boolean bindableItemChecked = false;
        java.lang.CharSequence bindableItemName = null;
        com.pelvolin.solutionbank.widget.ConfigItemModel bindableItem = mBindableItem;
        java.lang.String bindableItemImageUrl = null;

        // With a null item every read below is skipped, so the views receive null text, a null
        // image URL and an unchecked switch.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Each mask pairs one property bit with 0x1 and 0x10. For example, a name change alone
            // leaves 0x4, which matches 0x15 but not 0x13, 0x19 or 0x11, so only the name text
            // view is rewritten.
            if (((dirtyFlags & 0x11L) != 0)) {

                    if (bindableItem != null) {
                        // read bindableItem.checked
                        bindableItemChecked = bindableItem.isChecked();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (bindableItem != null) {
                        // read bindableItem.maskedNum
                        bindableItemMaskedNum = bindableItem.getMaskedNum();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                    if (bindableItem != null) {
                        // read bindableItem.name
                        bindableItemName = bindableItem.getName();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (bindableItem != null) {
                        // read bindableItem.imageUrl
                        bindableItemImageUrl = bindableItem.getImageUrl();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The image view is filled through the app's loadImage adapter with the URL, which may
            // be null.
            com.pelvolin.solutionbank.utils.BindingAdapterUtils.loadImage(this.mboundView1, bindableItemImageUrl);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bindableItemName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bindableItemMaskedNum);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, bindableItemChecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
