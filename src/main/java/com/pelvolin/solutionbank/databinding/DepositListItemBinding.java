/*
 * Declares the binding for a deposit list row. It exposes the row's header, bell, circle and
 * txtProcentId views and holds the ClDeposit that a subclass binds into them. Static factories
 * inflate R.layout.deposit_list_item or bind an existing view of it. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;

public abstract class DepositListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imgBell;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final TextView txtProcentId;

  @Bindable
  protected ClDeposit mDeposit;

  /**
   * All four views arrive already found in the inflated layout and are stored as final fields, so
   * callers can use them directly after inflate or bind.
   */
  protected DepositListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView header, ImageView imgBell, ImageView imgCircle, TextView txtProcentId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.imgBell = imgBell;
    this.imgCircle = imgCircle;
    this.txtProcentId = txtProcentId;
  }

  public abstract void setDeposit(@Nullable ClDeposit deposit);

  @Nullable
  public ClDeposit getDeposit() {
    return mDeposit;
  }

  @NonNull
  public static DepositListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root; root may be null.
    return ViewDataBinding.<DepositListItemBinding>inflateInternal(inflater, R.layout.deposit_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DepositListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DepositListItemBinding>inflateInternal(inflater, R.layout.deposit_list_item, null, false, component);
  }

  @NonNull
  public static DepositListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from deposit_list_item.
    return (DepositListItemBinding) bind(component, view, R.layout.deposit_list_item);
  }
}
