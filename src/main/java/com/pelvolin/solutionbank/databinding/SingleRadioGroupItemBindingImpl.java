/*
 * Keeps one radio-option row in sync with a RadioItemModel and two divider flags. Each setter
 * records its own dirty bit (item 0x1, top 0x2, bottom 0x4), notifies observers and requests a
 * rebind. executeBindings takes a snapshot of the flags and updates only the affected views. An
 * item change refreshes the icon, checked state, caption, content description, hint-image
 * visibility and enabled state together, while each divider flag only toggles its own separator.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SingleRadioGroupItemBindingImpl extends SingleRadioGroupItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SingleRadioGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: the container at 0, the radio button at 1, the top separator at 2,
        // the bottom separator at 3, the caption at 4 and the hint image at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SingleRadioGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.imageCriHint.setTag(null);
        this.llCriCause.setTag(null);
        this.rbCriChecker.setTag(null);
        this.separatorBottom.setTag(null);
        this.separatorTop.setTag(null);
        this.textCriCaption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask used in executeBindings (0x9, 0xa, 0xc) contains 0x8, so this single
                // bit refreshes all views.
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
        // Ids 86 and 85 are cast to boolean and unboxed, so a null value for either of them throws
        // a NullPointerException.
        if (65 == variableId) {
            setItem((com.pelvolin.solutionbank.controls.SingleSelectRadioGroup.RadioItemModel) variable);
        }
        else if (86 == variableId) {
            setShowTopDivider((boolean) variable);
        }
        else if (85 == variableId) {
            setShowBottomDivider((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.pelvolin.solutionbank.controls.SingleSelectRadioGroup.RadioItemModel Item) {
        // Slot 0 now observes the new item; a primitive divider flag has nothing to observe, so
        // those setters skip this step.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setShowTopDivider(boolean ShowTopDivider) {
        this.mShowTopDivider = ShowTopDivider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setShowBottomDivider(boolean ShowBottomDivider) {
        this.mShowBottomDivider = ShowBottomDivider;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.pelvolin.solutionbank.controls.SingleSelectRadioGroup.RadioItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.pelvolin.solutionbank.controls.SingleSelectRadioGroup.RadioItemModel Item, int fieldId) {
        // Only a whole-object notification (id 0) marks the item dirty; a change to a single
        // property returns false and schedules nothing.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvolin.solutionbank.controls.SingleSelectRadioGroup.RadioItemModel item = mItem;
        // showTopDivider
        boolean showTopDivider = mShowTopDivider;
        // showBottomDivider
        boolean showBottomDivider = mShowBottomDivider;
        // item.iconId
        int itemIconId = 0;
        // showTopDivider ? View.VISIBLE : View.GONE
        int topDividerVisibility = 0;
        // item.checked
        boolean itemChecked = false;
        // item.name
        java.lang.CharSequence itemName = null;
        // item.iconId != 0
        boolean itemHasIcon = false;
        // showBottomDivider ? View.VISIBLE : View.GONE
        int bottomDividerVisibility = 0;
        // item.hasHint ? View.VISIBLE : (item.iconId != 0 ? View.VISIBLE : View.GONE)
        int itemHintVisibility = 0;
        // item.hasHint
        boolean itemHasHint = false;
        // item.enabled
        boolean itemEnabled = false;

        // With a null item the row is unchecked, has no caption, uses icon id 0, has no hint and
        // is disabled.
        if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    // read item.checked
                    itemChecked = item.isChecked();
                    // read item.name
                    itemName = item.getName();
                    // read item.iconId
                    itemIconId = item.getIconId();
                    // read item.hasHint
                    itemHasHint = item.isHasHint();
                    // read item.enabled
                    itemEnabled = item.isEnabled();
                }
                // This picks a branch bit: 0x800 when the item has a hint, or 0x400 otherwise, and
                // 0x400 gates the icon check below.
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemHasHint) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        // Example: with no hint and iconId 0, the 0x400 block runs and gives GONE. With a hint the
        // block is skipped, and itemHintVisibility stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x400L) != 0) {



                // read item.iconId != 0
                itemHasIcon = itemIconId != 0;
            if((dirtyFlags & 0x400L) != 0) {
                if(itemHasIcon) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read item.iconId != 0 ? View.VISIBLE : View.GONE
            itemHintVisibility = ((itemHasIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // This runs for a top-divider change (0x2) or an invalidate-all (0x8), but not for an item
        // change alone.
        if ((dirtyFlags & 0xaL) != 0) {
                // read showTopDivider ? View.VISIBLE : View.GONE
                topDividerVisibility = ((showTopDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // read showBottomDivider ? View.VISIBLE : View.GONE
                bottomDividerVisibility = ((showBottomDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The icon id is passed even when it is 0, in which case the image is hidden anyway
            // unless the item has a hint.
            com.pelvolin.solutionbank.units.BSDItem.bindSrcCompat(this.imageCriHint, itemIconId);
            // The same enabled value goes to the image, container, radio button and caption, so
            // the whole row greys out together.
            this.imageCriHint.setEnabled(itemEnabled);
            this.imageCriHint.setVisibility(itemHintVisibility);
            this.llCriCause.setEnabled(itemEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbCriChecker, itemChecked);
            this.rbCriChecker.setEnabled(itemEnabled);
            this.textCriCaption.setEnabled(itemEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCriCaption, itemName);
            if(getBuildSdkInt() >= 4) {

                // The image's content description mirrors the caption text.
                this.imageCriHint.setContentDescription(itemName);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.separatorBottom.setVisibility(bottomDividerVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.separatorTop.setVisibility(topDividerVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): showTopDivider
        flag 2 (0x4L): showBottomDivider
        flag 3 (0x8L): invalidate all
        flag 6 (0x40L): item.iconId == 0
        flag 7 (0x80L): item.iconId != 0
        flag 10 (0x400L): !item.hasHint
        flag 11 (0x800L): item.hasHint
    flag mapping end*/
}
