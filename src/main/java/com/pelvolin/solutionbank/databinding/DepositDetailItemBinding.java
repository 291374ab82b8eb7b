/*
 * Declares the binding for a two-text row. It exposes the tvProductType and tvValue views and
 * holds the BindableItem that a subclass writes into them. Static factories inflate
 * R.layout.deposit_detail_item or bind an existing view of it. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.BindableItem;

public abstract class DepositDetailItemBinding extends ViewDataBinding {
  @Bindable
  protected BindableItem mBindableItem;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvValue;

  /**
   * The two text views arrive already found in the inflated layout, so they stay final and
   * non-null for the life of the binding. _localFieldCount is the number of observable local
   * fields the base class tracks.
   */
  protected DepositDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvProductType, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvProductType = tvProductType;
    this.tvValue = tvValue;
  }

  public abstract void setBindableItem(@Nullable BindableItem bindableItem);

  @Nullable
  public BindableItem getBindableItem() {
    return mBindableItem;
  }

  @NonNull
  public static DepositDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DepositDetailItemBinding>inflateInternal(inflater, R.layout.deposit_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static DepositDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return ViewDataBinding.<DepositDetailItemBinding>inflateInternal(inflater, R.layout.deposit_detail_item, null, false, component);
  }

  @NonNull
  public static DepositDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from deposit_detail_item.
    return (DepositDetailItemBinding) bind(component, view, R.layout.deposit_detail_item);
  }
}
