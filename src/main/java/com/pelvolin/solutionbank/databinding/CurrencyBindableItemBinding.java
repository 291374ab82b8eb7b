/*
 * Declares the binding for the bindable-item layout. It holds the BindableItem that a subclass's
 * executeBindings reads, and offers static factories that either inflate
 * R.layout.currency_bindable_item or bind an already inflated view of that layout. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and delegates to its
 * deprecated twin.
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

public abstract class CurrencyBindableItemBinding extends ViewDataBinding {
  @Bindable
  protected BindableItem mBindableItem;

  protected CurrencyBindableItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation registers the item for change events, marks it dirty and schedules a
   * rebind; null is accepted.
   */
  public abstract void setBindableItem(@Nullable BindableItem bindableItem);

  @Nullable
  public BindableItem getBindableItem() {
    return mBindableItem;
  }

  @NonNull
  public static CurrencyBindableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyBindableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<CurrencyBindableItemBinding>inflateInternal(inflater, R.layout.currency_bindable_item, root, attachToRoot, component);
  }

  @NonNull
  public static CurrencyBindableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyBindableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CurrencyBindableItemBinding>inflateInternal(inflater, R.layout.currency_bindable_item, null, false, component);
  }

  @NonNull
  public static CurrencyBindableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyBindableItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from currency_bindable_item.
    return (CurrencyBindableItemBinding) bind(component, view, R.layout.currency_bindable_item);
  }
}
