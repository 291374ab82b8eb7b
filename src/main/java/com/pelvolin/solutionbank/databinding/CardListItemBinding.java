/*
 * Gives typed, non-null access to nine views of the card_list_item layout. These are the amount,
 * expiry date, name and number texts, the card and more images, the name container, and the
 * payment and transfer buttons. It declares no bindable variables, so it only locates views;
 * filling them and wiring clicks is up to whoever holds the binding. Instances come from the
 * inflate overloads or from bind on an existing view, all resolved through ViewDataBinding with
 * R.layout.card_list_item.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;

public abstract class CardListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView expDate;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView paymentBtn;

  @NonNull
  public final TextView transferBtn;

  /**
   * Each of the nine views is assigned once here into a final field, so callers can keep
   * references for the binding's lifetime.
   */
  protected CardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, ImageView cardImage, TextView expDate, ImageView moreBtn, TextView name,
      LinearLayout nameLayout, TextView number, TextView paymentBtn, TextView transferBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.cardImage = cardImage;
    this.expDate = expDate;
    this.moreBtn = moreBtn;
    this.name = name;
    this.nameLayout = nameLayout;
    this.number = number;
    this.paymentBtn = paymentBtn;
    this.transferBtn = transferBtn;
  }

  @NonNull
  public static CardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<CardListItemBinding>inflateInternal(inflater, R.layout.card_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the inflated view to a container
    // itself.
    return ViewDataBinding.<CardListItemBinding>inflateInternal(inflater, R.layout.card_list_item, null, false, component);
  }

  public static CardListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is card_list_item.
    return (CardListItemBinding)bind(component, view, R.layout.card_list_item);
  }
}
