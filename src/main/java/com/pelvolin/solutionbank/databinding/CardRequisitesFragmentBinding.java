/*
 * Declares the bindable state of the card_requisites_fragment layout: a ClCard, a
 * CardRequisitesCallback for click actions, and a card-holder name string. It exposes no view
 * fields, so the views are reached only through the subclass. Setters are abstract and getters
 * return the stored field. Instances come from the inflate overloads or from bind on an already
 * inflated view, all through ViewDataBinding with R.layout.card_requisites_fragment.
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
import com.pelvolin.solutionbank.cards.interfaces.CardRequisitesCallback;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;

public abstract class CardRequisitesFragmentBinding extends ViewDataBinding {
  @Bindable
  protected ClCard mCard;

  @Bindable
  protected CardRequisitesCallback mCallback;

  @Bindable
  protected String mCardHolder;

  /**
   * No views are passed in, unlike bindings that expose named views.
   */
  protected CardRequisitesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass setter decides which views to refresh and must store the card in mCard for
   * getCard.
   */
  public abstract void setCard(@Nullable ClCard card);

  @Nullable
  public ClCard getCard() {
    return mCard;
  }

  /**
   * Kept apart from the card, so the holder name can change without rereading card data.
   */
  public abstract void setCardHolder(@Nullable String cardHolder);

  @Nullable
  public String getCardHolder() {
    return mCardHolder;
  }

  /**
   * The callback receives click actions; a subclass may read mCallback at click time rather than
   * at bind time.
   */
  public abstract void setCallback(@Nullable CardRequisitesCallback callback);

  @Nullable
  public CardRequisitesCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static CardRequisitesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardRequisitesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<CardRequisitesFragmentBinding>inflateInternal(inflater, R.layout.card_requisites_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CardRequisitesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardRequisitesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the caller must attach the returned view.
    return ViewDataBinding.<CardRequisitesFragmentBinding>inflateInternal(inflater, R.layout.card_requisites_fragment, null, false, component);
  }

  public static CardRequisitesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardRequisitesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is card_requisites_fragment.
    return (CardRequisitesFragmentBinding)bind(component, view, R.layout.card_requisites_fragment);
  }
}
