/*
 * Abstract binding for single_radio_group_item. It exposes six views as public final fields: a
 * hint image, the container, a radio button, two separators and a caption. It also holds three
 * bindable variables: a RadioItemModel and two divider flags. Static factories inflate or bind
 * this layout. A subclass implements the setters and updates the views.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.controls.SingleSelectRadioGroup;

public abstract class SingleRadioGroupItemBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the implementation's mapped bindings
   * array and never changes.
   */
  public final AppCompatImageView imageCriHint;

  public final RelativeLayout llCriCause;

  public final AppCompatRadioButton rbCriChecker;

  public final View separatorBottom;

  public final View separatorTop;

  public final TextView textCriCaption;

  /**
   * Both divider flags start false until set; the implementation turns false into View.GONE.
   */
  @Bindable
  protected boolean mShowTopDivider;

  @Bindable
  protected boolean mShowBottomDivider;

  /**
   * The item drives the check state, caption, icon, hint image and enabled state of the row.
   */
  @Bindable
  protected SingleSelectRadioGroup.RadioItemModel mItem;

  /**
   * The arguments are stored in the order given. The implementation passes bindings 5, 0, 1, 3, 2
   * and 4 for the image, container, radio button, bottom separator, top separator and caption.
   */
  protected SingleRadioGroupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageCriHint, RelativeLayout llCriCause,
      AppCompatRadioButton rbCriChecker, View separatorBottom, View separatorTop,
      TextView textCriCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCriHint = imageCriHint;
    this.llCriCause = llCriCause;
    this.rbCriChecker = rbCriChecker;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
    this.textCriCaption = textCriCaption;
  }

  public boolean getShowTopDivider() {
    return mShowTopDivider;
  }

  public boolean getShowBottomDivider() {
    return mShowBottomDivider;
  }

  public SingleSelectRadioGroup.RadioItemModel getItem() {
    return mItem;
  }

  /**
   * In the implementation each setter ORs its own dirty bit and requests a rebind, so calls may
   * come in any order.
   */
  public abstract void setShowBottomDivider(boolean showBottomDivider);

  public abstract void setShowTopDivider(boolean showTopDivider);

  public abstract void setItem(@Nullable SingleSelectRadioGroup.RadioItemModel item);

  @NonNull
  public static SingleRadioGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleRadioGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates single_radio_group_item; when attachToRoot is true the new views are added to root.
    return ViewDataBinding.<SingleRadioGroupItemBinding>inflateInternal(inflater, R.layout.single_radio_group_item, root, attachToRoot, component);
  }

  @NonNull
  public static SingleRadioGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleRadioGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the row.
    return ViewDataBinding.<SingleRadioGroupItemBinding>inflateInternal(inflater, R.layout.single_radio_group_item, null, false, component);
  }

  @NonNull
  public static SingleRadioGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleRadioGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a single_radio_group_item layout.
    return (SingleRadioGroupItemBinding)bind(component, view, R.layout.single_radio_group_item);
  }
}
