/*
 * Gives typed access to the currency image and title text of the bsd_item layout, and holds two
 * bindable values: an image id and a BSDItem. Concrete subclasses supply the setters for those
 * values. An instance comes either from the static inflate overloads, which build the layout, or
 * from bind, which wraps a view that is already inflated. Every overload ends in ViewDataBinding
 * with R.layout.bsd_item, so the view tree and this binding always share that layout.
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
import com.pelvolin.solutionbank.units.BSDItem;

public abstract class BsdItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageCurrency;

  @NonNull
  public final TextView tvBsdTitle;

  @Bindable
  protected Integer mImageId;

  @Bindable
  protected BSDItem mBsdItem;

  /**
   * The two views arrive already resolved from the layout, and the local field count goes
   * unchanged to ViewDataBinding.
   */
  protected BsdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageCurrency, TextView tvBsdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCurrency = imageCurrency;
    this.tvBsdTitle = tvBsdTitle;
  }

  /**
   * Abstract, so the subclass decides whether a new value marks any view for rebinding; the getter
   * below only returns the stored field.
   */
  public abstract void setImageId(@Nullable Integer imageId);

  @Nullable
  public Integer getImageId() {
    return mImageId;
  }

  /**
   * The subclass setter must store the item in mBsdItem for getBsdItem to return it.
   */
  public abstract void setBsdItem(@Nullable BSDItem bsdItem);

  @Nullable
  public BSDItem getBsdItem() {
    return mBsdItem;
  }

  @NonNull
  public static BsdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<BsdItemBinding>inflateInternal(inflater, R.layout.bsd_item, root, attachToRoot, component);
  }

  @NonNull
  public static BsdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BsdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is attached nowhere and the caller must
    // add it.
    return ViewDataBinding.<BsdItemBinding>inflateInternal(inflater, R.layout.bsd_item, null, false, component);
  }

  public static BsdItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BsdItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was laid out from bsd_item.
    return (BsdItemBinding)bind(component, view, R.layout.bsd_item);
  }
}
