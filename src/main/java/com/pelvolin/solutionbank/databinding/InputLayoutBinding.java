/*
 * Declares the three views of the input_layout layout and one bindable InputFieldData value, plus
 * static inflate and bind factories. The factories go through ViewDataBinding with the layout
 * resource. setInputFieldData is left to a subclass, which decides what the data changes on
 * screen.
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
import com.pelvolin.solutionbank.units.InputFieldData;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView hint;

  @NonNull
  public final TextInputEditText tietInput;

  @NonNull
  public final TextInputLayout tilInput;

  /**
   * Written by the subclass's setter and returned unchanged by getInputFieldData.
   */
  @Bindable
  protected InputFieldData mInputFieldData;

  /**
   * Stores the hint label, the edit text and the text input layout found by the subclass;
   * _localFieldCount tells ViewDataBinding how many observable slots to keep.
   */
  protected InputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hint, TextInputEditText tietInput, TextInputLayout tilInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hint = hint;
    this.tietInput = tietInput;
    this.tilInput = tilInput;
  }

  public abstract void setInputFieldData(@Nullable InputFieldData InputFieldData);

  @Nullable
  public InputFieldData getInputFieldData() {
    return mInputFieldData;
  }

  /**
   * Both non-deprecated inflate forms use the default binding component; the deprecated overloads
   * take one explicitly.
   */
  @NonNull
  public static InputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static InputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<InputLayoutBinding>inflateInternal(inflater, R.layout.input_layout, parent, attachToParent, component);
  }

  @NonNull
  public static InputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static InputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's XML layout params are not applied until the view is
    // added somewhere.
    return ViewDataBinding.<InputLayoutBinding>inflateInternal(inflater, R.layout.input_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from input_layout instead of inflating a new one.
   */
  @NonNull
  public static InputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static InputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (InputLayoutBinding)bind(component, view, R.layout.input_layout);
  }
}
