/*
 * Binds a BSDItem to a row made of one LinearLayout holding an ImageView and a TextView. The
 * item's id goes into the row's tag, and its title goes into both the text and the image's content
 * description. Its drawable id and remove flag drive the image. Setters and property-change
 * callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set. Bit 0x1 means
 * the item itself changed, 0x4, 0x8 and 0x10 mean single properties, and 0x20 means everything.
 */
package com.pelvolin.solutionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TransferForeignActionItemBindingImpl extends TransferForeignActionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x20, so the
     * first pass refreshes all views.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public TransferForeignActionItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three views into an array indexed 0 to 2, which the private
        // constructor then casts one by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TransferForeignActionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Must come after all view fields are assigned, because it schedules the first
        // executeBindings, which touches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is inside every mask in executeBindings, so it
                // alone forces a full refresh.
                mDirtyFlags = 0x20L;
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
        // Any id other than 56 or 7 returns false, telling the caller the variable does not belong
        // to this layout.
        if (56 == variableId) {
            setImageId((Integer) variable);
        }
        else if (7 == variableId) {
            setBsdItem((com.pelvolin.solutionbank.units.BSDItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageId(@Nullable Integer ImageId) {
        // Only stores the value; this setter sets no dirty bit and requests no rebind.
        this.mImageId = ImageId;
    }
    @Override
    public void setBsdItem(@Nullable com.pelvolin.solutionbank.units.BSDItem BsdItem) {
        // Registers the item as local field 0 so its change notifications reach onFieldChange,
        // replacing any listener on the previous item.
        updateRegistration(0, BsdItem);
        this.mBsdItem = BsdItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBsdItem((com.pelvolin.solutionbank.units.BSDItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a notification's property id to a dirty bit: 0 (whole object) to 0x1, 66 to 0x4, 92 to
     * 0x8 and 35 to 0x10. Any other id returns false and causes no rebind.
     */
    private boolean onChangeBsdItem(com.pelvolin.solutionbank.units.BSDItem BsdItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change arriving during this
            // pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imageIdImageResource = 0;
        int shouldRemoveImageViewMboundView1AndroidViewViewGONEMboundView1AndroidViewViewVISIBLE = 0;
        java.lang.String titleGetValue = null;
        long itemIdGetValue = 0L;
        com.pelvolin.solutionbank.units.BSDItem bsdItem = mBsdItem;
        boolean shouldRemoveImageView = false;
        java.lang.String title = null;
        long itemId = 0;

        // 0x3d is 0x20|0x10|0x8|0x4|0x1; when none of those bits is set, nothing is read from the
        // item.
        if ((dirtyFlags & 0x3dL) != 0) {


            if (((dirtyFlags & 0x31L) != 0)) {
                    // With a null item every value keeps its default: drawable 0, image visible,
                    // item id 0 and title null.
                    if (bsdItem != null) {
                        // read BSDItem.drawableId
                        imageIdImageResource = bsdItem.getDrawableId();
                    }
            }
            // 0x21 holds no per-property bit. The remove flag is therefore re-read only when the
            // item is replaced, when it notifies id 0, or after invalidateAll.
            if (((dirtyFlags & 0x21L) != 0)) {
                    if (bsdItem != null) {
                        // read BSDItem.shouldRemoveImageView
                        shouldRemoveImageView = bsdItem.isShouldRemoveImageView();
                    }
                if((dirtyFlags & 0x21L) != 0) {
                    if(shouldRemoveImageView) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read BSDItem.shouldRemoveImageView ? View.GONE : View.VISIBLE
                    shouldRemoveImageViewMboundView1AndroidViewViewGONEMboundView1AndroidViewViewVISIBLE = ((shouldRemoveImageView) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Example: a notification with id 66 sets 0x4. Since 0x4 & 0x25 is non-zero the tag is
            // refreshed, while 0x4 & 0x29 and 0x4 & 0x31 are zero, so title and image stay
            // untouched.
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (bsdItem != null) {
                        // read BSDItem.itemId
                        itemId = bsdItem.getItemId();
                    }

                    itemIdGetValue = itemId;
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (bsdItem != null) {
                        // read BSDItem.title
                        title = bsdItem.getTitle();
                    }

                    titleGetValue = title;
            }
        }
            if ((dirtyFlags & 0x25L) != 0) {
                this.mboundView0.setTag(itemIdGetValue);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                // The content description is set only on API level 4 and up; the text view is
                // updated either way.
                if(getBuildSdkInt() >= 4) {
                    this.mboundView1.setContentDescription(title);
                }
                TextViewBindingAdapter.setText(this.mboundView2, titleGetValue);
            }
            if ((dirtyFlags & 0x21L) != 0) {
                this.mboundView1.setVisibility(shouldRemoveImageViewMboundView1AndroidViewViewGONEMboundView1AndroidViewViewVISIBLE);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // Applies the drawable id through BSDItem's static setImageResource, passing 0
                // when the item is null.
                com.pelvolin.solutionbank.units.BSDItem.setImageResource(this.mboundView1, imageIdImageResource);
            }
    }



}
