/*
 * Fills the two text views of a deposit detail row from a BindableItem: the name goes to
 * tvProductType and the value goes to tvValue. Each property event from the item sets its own bit
 * in mDirtyFlags: 0x2 for property 74 and 0x4 for property 94. These sit alongside 0x1 for a new
 * item and 0x8 for a full refresh, so executeBindings touches only the view whose source changed.
 */
package com.pelvolin.solutionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.units.BindableItem;

public class DepositDetailItemBindingImpl extends DepositDetailItemBinding {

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
  private final LinearLayout mboundView0;

  public DepositDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three views are mapped. Slot 0 is the root LinearLayout, and slots 1 and 2 are the text
    // views passed to the base class as tvProductType and tvValue.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DepositDetailItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvProductType.setTag(null);
    this.tvValue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 falls inside both masks, 0xb and 0xd, so both texts are written on the first pass.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (6 == variableId) {
      setBindableItem((BindableItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBindableItem(@Nullable BindableItem BindableItem) {
    // Registering in slot 0 is what lets the item's property events reach onChangeBindableItem.
    updateRegistration(0, BindableItem);
    this.mBindableItem = BindableItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeBindableItem((BindableItem) object, fieldId);
    }
    return false;
  }

  private boolean onChangeBindableItem(BindableItem BindableItem, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 74) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == 94) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence bindableStringValue = null;
    java.lang.CharSequence bindableStringName = null;
    com.pelvolin.solutionbank.units.BindableItem bindableItem = mBindableItem;

    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd is 0x1, 0x4 and 0x8. Example: a property 94 event sets 0x4. Since 0x4 & 0xd is
      // nonzero, the value is read and shown, while 0x4 & 0xb is zero, so the name text is left
      // alone. Property 74 (0x2) works the other way round.
      if ((dirtyFlags & 0xdL) != 0 && bindableItem != null) {
        // read bindableItem.value
        bindableStringValue = bindableItem.getValue();
      }
      if ((dirtyFlags & 0xbL) != 0 && bindableItem != null) {
        // read bindableItem.name
        bindableStringName = bindableItem.getName();
      }
    }
    // When the item is null, the matching text is still written, with null.
    if ((dirtyFlags & 0xbL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter
          .setText(this.tvProductType, bindableStringName);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter
          .setText(this.tvValue, bindableStringValue);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
