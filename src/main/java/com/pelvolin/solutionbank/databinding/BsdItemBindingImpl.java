/*
 * Keeps the bsd_item views in step with a BSDItem. Setting the item, or a change the item reports,
 * sets bits in a dirty mask and requests a rebind. executeBindings later reads the item's getters
 * and pushes title, visibility, drawable and id to the views, touching only those whose bits are
 * set. The mask is read and cleared under the object lock, so bits added while a pass runs wait
 * for the next pass.
 */
package com.pelvolin.solutionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvolin.solutionbank.units.BSDItem;

public class BsdItemBindingImpl extends BsdItemBinding {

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

    /**
     * mapBindings collects the layout's three views: the root LinearLayout at index 0, the image
     * at 1 and the title at 2.
     */
    public BsdItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BsdItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view has its tag cleared, and setRootTag then records this binding on the
        // root view.
        this.imageCurrency.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBsdTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; every view mask in executeBindings (0x29, 0x21,
                // 0x31, 0x25) includes it, so all four views are rewritten.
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
        // Variable id 7 selects the item and 56 the image id; any other id returns false, meaning
        // this layout has no such variable.
        if (7 == variableId) {
            setBsdItem((BSDItem) variable);
        }
        else if (56 == variableId) {
            setImageId((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBsdItem(@Nullable BSDItem BsdItem) {
        // Registers the new item in slot 0 so that its change callbacks reach onFieldChange with
        // local id 0.
        updateRegistration(0, BsdItem);
        this.mBsdItem = BsdItem;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so replacing the item refreshes all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setImageId(@Nullable Integer imageId) {
        this.mImageId = imageId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBsdItem((BSDItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps item property ids to dirty bits: 0 sets 0x1 (every view), 66 sets 0x4 (root tag from
     * itemId), 92 sets 0x8 (title and content description), and 35 sets 0x10 (image resource).
     * Other ids set no bit and return false.
     */
    private boolean onChangeBsdItem(BSDItem BsdItem, int fieldId) {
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
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock keeps bits that setters on other threads
            // add during this pass; those bits survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int drawableId = 0;
        java.lang.String title = null;
        long itemId = 0;
        boolean shouldRemoveImageView = false;
        // If the item is null, every read below is skipped and the defaults stay in place:
        // drawable 0, null title, id 0 and a visible image.
        com.pelvolin.solutionbank.units.BSDItem bsdItem = mBsdItem;
        int androidVisibilityImageCurrencyAndroidInt = 0;

        // 0x3d is the union of every bit an item-based view needs: 0x1, 0x4, 0x8, 0x10 and 0x20.
        if ((dirtyFlags & 0x3dL) != 0) {


            if (((dirtyFlags & 0x31L) != 0)) {
                    if (bsdItem != null) {
                        // read bsdItem.drawableId
                        drawableId = bsdItem.getDrawableId();
                    }
            }
            if (((dirtyFlags & 0x21L) != 0)) {
                    if (bsdItem != null) {
                        // read bsdItem.shouldRemoveImageView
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


                // is true: View.GONE
                // is false: View.VISIBLE
                androidVisibilityImageCurrencyAndroidInt = ((shouldRemoveImageView) ? (View.GONE) : (View.VISIBLE));
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (bsdItem != null) {
                        // read bsdItem.itemId
                        itemId = bsdItem.getItemId();
                    }
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (bsdItem != null) {
                        // read bsdItem.title
                        title = bsdItem.getTitle();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {
            // The content description mirrors the title and is set only when the build SDK is at
            // least 4.
            if (getBuildSdkInt() >= 4) {
                this.imageCurrency.setContentDescription(title);
            }
            TextViewBindingAdapter.setText(this.tvBsdTitle, title);
        }
        // Visibility updates only under mask 0x21, a full refresh or item replacement; none of the
        // item property ids sets a bit in it.
        if ((dirtyFlags & 0x21L) != 0) {
            // api target 1
            this.imageCurrency.setVisibility(androidVisibilityImageCurrencyAndroidInt);
        }
        // Example: after property id 35 the mask is 0x10, so only this branch runs and the image
        // is reset from drawableId.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1
            com.pelvolin.solutionbank.units.BSDItem.setImageResource(this.imageCurrency, drawableId);
        }
        // itemId is boxed into a Long and stored as the root view's tag, replacing the null set in
        // the constructor.
        if ((dirtyFlags & 0x25L) != 0) {
            // api target 1
            this.mboundView0.setTag(Long.valueOf(itemId));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
