/*
 * Gives typed access to six views of the credit_list_item layout: the amount, name and number
 * texts, the bell and icon images, and the notifications container. It also holds two bindable
 * values, a View and a ClCredit. Their setters are abstract, so the concrete binding decides which
 * views react to them, and the getters return the stored fields. Instances come from the inflate
 * overloads or from bind on an already inflated view, all resolved through ViewDataBinding with
 * R.layout.credit_list_item.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;

public abstract class CreditListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView imgBell;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llNotifications;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @Bindable
  protected View mView;

  @Bindable
  protected ClCredit mCredit;

  /**
   * The six views arrive already resolved and are stored in final fields, so their references
   * never change.
   */
  protected CreditListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, ImageView imgBell, ImageView imgIcon, LinearLayout llNotifications,
      TextView name, TextView number) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.imgBell = imgBell;
    this.imgIcon = imgIcon;
    this.llNotifications = llNotifications;
    this.name = name;
    this.number = number;
  }

  /**
   * This variable holds a View object apart from the binding's root, and getView returns only that
   * variable.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * The subclass setter must store the credit in mCredit for getCredit to return it.
   */
  public abstract void setCredit(@Nullable ClCredit credit);

  @Nullable
  public ClCredit getCredit() {
    return mCredit;
  }

  @NonNull
  public static CreditListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<CreditListItemBinding>inflateInternal(inflater, R.layout.credit_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CreditListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the caller must attach the returned view.
    return ViewDataBinding.<CreditListItemBinding>inflateInternal(inflater, R.layout.credit_list_item, null, false, component);
  }

  public static CreditListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is credit_list_item.
    return (CreditListItemBinding)bind(component, view, R.layout.credit_list_item);
  }
}
