/*
 * Abstract binding for transfer_foreign_action_item. It holds two bindable variables, an Integer
 * image id and a BSDItem, and exposes no view fields. Static factories inflate or bind this
 * layout. The overloads without a component pass DataBindingUtil's default component, and a
 * subclass implements both setters.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.BSDItem;

public abstract class TransferForeignActionItemBinding extends ViewDataBinding {
  /**
   * Declared as a boxed Integer, so the image id can be null when nothing has been set.
   */
  @Bindable
  protected Integer mImageId;

  @Bindable
  protected BSDItem mBsdItem;

  protected TransferForeignActionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Returns the value last stored by the subclass's setter, or null before the first call.
   */
  public Integer getImageId() {
    return mImageId;
  }

  public BSDItem getBsdItem() {
    return mBsdItem;
  }

  /**
   * Both setters are left to the subclass, which decides how the values reach the views.
   */
  public abstract void setImageId(@Nullable Integer imageId);

  public abstract void setBsdItem(@Nullable BSDItem bsdItem);

  @NonNull
  public static TransferForeignActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransferForeignActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates transfer_foreign_action_item; when attachToRoot is true the new views are added to
    // root.
    return ViewDataBinding.<TransferForeignActionItemBinding>inflateInternal(inflater, R.layout.transfer_foreign_action_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransferForeignActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransferForeignActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<TransferForeignActionItemBinding>inflateInternal(inflater, R.layout.transfer_foreign_action_item, null, false, component);
  }

  @NonNull
  public static TransferForeignActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransferForeignActionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a transfer_foreign_action_item layout.
    return (TransferForeignActionItemBinding)bind(component, view, R.layout.transfer_foreign_action_item);
  }
}
