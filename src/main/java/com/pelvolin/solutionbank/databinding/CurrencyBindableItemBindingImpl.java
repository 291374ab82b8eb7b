/*
 * Binds a layout whose only view is a root TextView to a BindableItem: the item's name becomes the
 * text, and its id is stored as a Long in the view's tag. Changes are recorded as bits in
 * mDirtyFlags. 0x1 means a new or wholly changed item, 0x2 means property 74 and 0x4 means a full
 * refresh. executeBindings applies all pending bits in one pass.
 */
package com.pelvolin.solutionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.units.BindableItem;

public class CurrencyBindableItemBindingImpl extends CurrencyBindableItemBinding {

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
  private final TextView mboundView0;

  public CurrencyBindableItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Only one view is mapped: slot 0 is the root TextView itself, since there are no included
    // layouts and no extra ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private CurrencyBindableItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1);
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 falls inside both masks in executeBindings, 0x7 and 0x5, so the first pass writes both
      // the tag and the text.
      mDirtyFlags = 0x4L;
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
    // Registering in slot 0 routes the item's property events to onChangeBindableItem.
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
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are taken and zeroed under the lock, so bits set during this pass survive for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence bindableItemName = null;
    long bindableItemId = 0L;
    com.pelvolin.solutionbank.units.BindableItem bindableItem = mBindableItem;

    if ((dirtyFlags & 0x7L) != 0) {

      if (bindableItem != null) {
        // read bindableItem.name
        bindableItemName = bindableItem.getName();
      }
      // The id is read only when the item itself changed or everything was invalidated. With a
      // null item it stays 0, so the tag becomes Long 0.
      if ((dirtyFlags & 0x5L) != 0 && bindableItem != null) {
        // read bindableItem.id
        bindableItemId = bindableItem.getId();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.mboundView0.setTag(java.lang.Long.valueOf(bindableItemId));
    }
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter
          .setText(this.mboundView0, bindableItemName);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
