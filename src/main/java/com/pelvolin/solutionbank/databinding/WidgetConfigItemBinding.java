/*
 * Declares the binding for the widget_config_item layout, holding one bindable ConfigItemModel.
 * Its setter is abstract so an implementation can record the change and schedule a rebind; the
 * getter only returns the stored field. All inflate and bind overloads resolve to ViewDataBinding
 * calls keyed by R.layout.widget_config_item. The overloads without a component argument pass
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
import com.pelvolin.solutionbank.widget.ConfigItemModel;

public abstract class WidgetConfigItemBinding extends ViewDataBinding {
  /**
   * Should be changed through setBindableItem so a view refresh is scheduled; it stays null until
   * an item is set.
   */
  @Bindable
  protected ConfigItemModel mBindableItem;

  protected WidgetConfigItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBindableItem(@Nullable ConfigItemModel BindableItem);

  @Nullable
  public ConfigItemModel getBindableItem() {
    return mBindableItem;
  }

  @NonNull
  public static WidgetConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetConfigItemBinding>inflateInternal(inflater, R.layout.widget_config_item, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the returned root to its
    // hierarchy.
    return ViewDataBinding.<WidgetConfigItemBinding>inflateInternal(inflater, R.layout.widget_config_item, null, false, component);
  }

  public static WidgetConfigItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetConfigItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a widget_config_item layout, because the binding found is cast
    // to this type.
    return (WidgetConfigItemBinding)bind(component, view, R.layout.widget_config_item);
  }
}
