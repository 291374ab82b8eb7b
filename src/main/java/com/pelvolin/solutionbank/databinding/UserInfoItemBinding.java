/*
 * Declares the binding for the user_info_item layout, holding one bindable ClDepoAnceta that the
 * subclass pushes into the views. The setter is abstract and the getter only returns the stored
 * field. Every inflate and bind overload ends in a ViewDataBinding call keyed by
 * R.layout.user_info_item. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.pelvolin.solutionbank.classes.depo.ClDepoAnceta;

public abstract class UserInfoItemBinding extends ViewDataBinding {
  @Bindable
  protected ClDepoAnceta mCreditSchedulePay;

  protected UserInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value and schedules a rebind; writing mCreditSchedulePay
   * directly would skip the view update.
   */
  public abstract void setCreditSchedulePay(@Nullable ClDepoAnceta CreditSchedulePay);

  @Nullable
  public ClDepoAnceta getCreditSchedulePay() {
    return mCreditSchedulePay;
  }

  @NonNull
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserInfoItemBinding>inflateInternal(inflater, R.layout.user_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<UserInfoItemBinding>inflateInternal(inflater, R.layout.user_info_item, null, false, component);
  }

  public static UserInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated user_info_item layout, because the result is cast
    // to this type.
    return (UserInfoItemBinding)bind(component, view, R.layout.user_info_item);
  }
}
