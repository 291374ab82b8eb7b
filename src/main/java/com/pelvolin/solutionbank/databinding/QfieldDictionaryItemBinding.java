/*
 * Declares the binding type for the qfield_dictionary_item layout. It exposes the SpinnerLikeView
 * named fieldValue and holds a bindable QFormFieldModel whose setter the subclass supplies. The
 * static inflate and bind overloads all pass R.layout.qfield_dictionary_item to the library. The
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
import com.pelvolin.solutionbank.controls.SpinnerLikeView;

public abstract class QfieldDictionaryItemBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the spinner-like view directly. It is set once, from the mapped
   * views, in the constructor.
   */
  @NonNull
  public final SpinnerLikeView fieldValue;

  @Bindable
  protected QFormFieldModel mField;

  /**
   * The subclass passes the mapped SpinnerLikeView here along with the number of observed local
   * fields.
   */
  protected QfieldDictionaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpinnerLikeView fieldValue) {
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
  public static QfieldDictionaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static QfieldDictionaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<QfieldDictionaryItemBinding>inflateInternal(inflater, R.layout.qfield_dictionary_item, root, attachToRoot, component);
  }

  @NonNull
  public static QfieldDictionaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static QfieldDictionaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<QfieldDictionaryItemBinding>inflateInternal(inflater, R.layout.qfield_dictionary_item, null, false, component);
  }

  public static QfieldDictionaryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static QfieldDictionaryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from qfield_dictionary_item.
    return (QfieldDictionaryItemBinding)bind(component, view, R.layout.qfield_dictionary_item);
  }
}
