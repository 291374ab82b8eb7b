/*
 * Declares the binding type for the qfield_input_item layout. It exposes the TextInputEditText
 * named fieldValue and holds a bindable QFormFieldModel whose setter the concrete subclass
 * supplies. The static inflate overloads all go through inflateInternal with
 * R.layout.qfield_input_item. The bind overloads look a view up by that same layout id. The
 * overloads without a component argument use DataBindingUtil's default component.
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
import com.google.android.material.textfield.TextInputEditText;

public abstract class QfieldInputItemBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the edit text directly, for example to read what was typed. It is
   * set once in the constructor.
   */
  @NonNull
  public final TextInputEditText fieldValue;

  @Bindable
  protected QFormFieldModel mField;

  /**
   * The subclass passes the mapped TextInputEditText and the number of observed local fields.
   */
  protected QfieldInputItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText fieldValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldValue = fieldValue;
  }

  /**
   * Implementations store the model, observe it, and schedule a rebind.
   */
  public abstract void setField(@Nullable QFormFieldModel field);

  @Nullable
  public QFormFieldModel getField() {
    return mField;
  }

  @NonNull
  public static QfieldInputItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static QfieldInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<QfieldInputItemBinding>inflateInternal(inflater, R.layout.qfield_input_item, root, attachToRoot, component);
  }

  @NonNull
  public static QfieldInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static QfieldInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<QfieldInputItemBinding>inflateInternal(inflater, R.layout.qfield_input_item, null, false, component);
  }

  public static QfieldInputItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static QfieldInputItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from qfield_input_item.
    return (QfieldInputItemBinding)bind(component, view, R.layout.qfield_input_item);
  }
}
