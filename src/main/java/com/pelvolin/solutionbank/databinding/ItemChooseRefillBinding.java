/*
 * Declares the binding type for the item_choose_refill layout. It holds the current BindableItem,
 * leaves its setter to the concrete subclass, and offers static ways to inflate that layout or
 * bind an existing view. Every inflate overload ends in inflateInternal with
 * R.layout.item_choose_refill. The overloads without a component argument pass DataBindingUtil's
 * default component.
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
import com.pelvolin.solutionbank.units.BindableItem;

public abstract class ItemChooseRefillBinding extends ViewDataBinding {
  @Bindable
  protected BindableItem mBindableItem;

  /**
   * _localFieldCount is how many observable objects the subclass tracks, each in its own slot.
   */
  protected ItemChooseRefillBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the item, watch it for change notices, and schedule a rebind.
   */
  public abstract void setBindableItem(@Nullable BindableItem bindableItem);

  @Nullable
  public BindableItem getBindableItem() {
    return mBindableItem;
  }

  @NonNull
  public static ItemChooseRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemChooseRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<ItemChooseRefillBinding>inflateInternal(inflater, R.layout.item_choose_refill, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseRefillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemChooseRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view has no parent.
    return ViewDataBinding.<ItemChooseRefillBinding>inflateInternal(inflater, R.layout.item_choose_refill, null, false, component);
  }

  public static ItemChooseRefillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemChooseRefillBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_choose_refill, since bind looks the
    // binding up by that layout id.
    return (ItemChooseRefillBinding)bind(component, view, R.layout.item_choose_refill);
  }
}
