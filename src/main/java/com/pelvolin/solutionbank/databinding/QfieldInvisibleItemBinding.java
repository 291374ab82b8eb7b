/*
 * Abstract binding for the qfield_invisible_item layout that carries one bindable QFormFieldModel.
 * Its static inflate and bind factories resolve to this layout id through ViewDataBinding. The
 * overloads without a component pass DataBindingUtil's default component. A concrete subclass
 * supplies setField.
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
import com.pelvolin.solutionbank.consult.models.QFormFieldModel;

public abstract class QfieldInvisibleItemBinding extends ViewDataBinding {
  /**
   * Marked bindable so the field has a data-binding id; the implementation's setVariable routes id
   * 45 to setField.
   */
  @Bindable
  protected QFormFieldModel mField;

  protected QfieldInvisibleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public QFormFieldModel getField() {
    return mField;
  }

  public abstract void setField(@Nullable QFormFieldModel field);

  @NonNull
  public static QfieldInvisibleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QfieldInvisibleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates qfield_invisible_item; when attachToRoot is true the new views are added to root.
    return ViewDataBinding.<QfieldInvisibleItemBinding>inflateInternal(inflater, R.layout.qfield_invisible_item, root, attachToRoot, component);
  }

  @NonNull
  public static QfieldInvisibleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QfieldInvisibleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<QfieldInvisibleItemBinding>inflateInternal(inflater, R.layout.qfield_invisible_item, null, false, component);
  }

  @NonNull
  public static QfieldInvisibleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QfieldInvisibleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a qfield_invisible_item layout.
    return (QfieldInvisibleItemBinding)bind(component, view, R.layout.qfield_invisible_item);
  }
}
