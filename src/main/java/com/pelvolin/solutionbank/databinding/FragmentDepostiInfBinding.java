/*
 * Declares the view fields and two bindable variables for the deposit-info layout, and leaves the
 * variable setters to a subclass. Every inflate and bind overload resolves to the layout resource
 * fragment_deposti_inf, through either ViewDataBinding.inflateInternal or bind. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The constructor stores each view
 * it receives in a final field, so those views are fixed for the life of the binding.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;

public abstract class FragmentDepostiInfBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonRename;

  @NonNull
  public final Button buttonStatement;

  @NonNull
  public final TextView canRefilID;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView closeDateID;

  @NonNull
  public final RelativeLayout closeDateLayout2;

  @NonNull
  public final ImageView depoNumberImgCopy;

  @NonNull
  public final TextView depostiNameTitleId;

  @NonNull
  public final TextView ibanID;

  @NonNull
  public final ImageView ibanImgCopy;

  @NonNull
  public final TextView ibanValue;

  @NonNull
  public final ImageButton imgInfo;

  @NonNull
  public final TextView numberId;

  @NonNull
  public final TextView numberIdValue;

  @NonNull
  public final TextView openDateID;

  @NonNull
  public final Button paymentBtn;

  @NonNull
  public final Button percentBtn;

  @NonNull
  public final TextView procentID;

  @NonNull
  public final Button refillBtn;

  @NonNull
  public final Button transferBtn;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvDepositAmount;

  @Bindable
  protected ClDeposit mMDeposit;

  /**
   * The string returned by getCarRefilString, assigned only through the abstract
   * setCarRefilString.
   */
  @Bindable
  protected String mCarRefilString;

  /**
   * _localFieldCount goes to the base class as the number of observed local fields. View arguments
   * must arrive in the declared order: several share a type, so a swap would still compile but
   * bind the wrong views.
   */
  protected FragmentDepostiInfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonRename, Button buttonStatement, TextView canRefilID, Button closeBtn,
      TextView closeDateID, RelativeLayout closeDateLayout2, ImageView depoNumberImgCopy,
      TextView depostiNameTitleId, TextView ibanID, ImageView ibanImgCopy, TextView ibanValue,
      ImageButton imgInfo, TextView numberId, TextView numberIdValue, TextView openDateID,
      Button paymentBtn, Button percentBtn, TextView procentID, Button refillBtn, Button transferBtn,
      TextView tvAlert, TextView tvDepositAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRename = buttonRename;
    this.buttonStatement = buttonStatement;
    this.canRefilID = canRefilID;
    this.closeBtn = closeBtn;
    this.closeDateID = closeDateID;
    this.closeDateLayout2 = closeDateLayout2;
    this.depoNumberImgCopy = depoNumberImgCopy;
    this.depostiNameTitleId = depostiNameTitleId;
    this.ibanID = ibanID;
    this.ibanImgCopy = ibanImgCopy;
    this.ibanValue = ibanValue;
    this.imgInfo = imgInfo;
    this.numberId = numberId;
    this.numberIdValue = numberIdValue;
    this.openDateID = openDateID;
    this.paymentBtn = paymentBtn;
    this.percentBtn = percentBtn;
    this.procentID = procentID;
    this.refillBtn = refillBtn;
    this.transferBtn = transferBtn;
    this.tvAlert = tvAlert;
    this.tvDepositAmount = tvDepositAmount;
  }

  /**
   * Implemented by a subclass; the annotation allows a null deposit.
   */
  public abstract void setMDeposit(@Nullable ClDeposit mDeposit);

  @Nullable
  public ClDeposit getMDeposit() {
    return mMDeposit;
  }

  /**
   * Implemented by a subclass; the annotation allows a null string.
   */
  public abstract void setCarRefilString(@Nullable String carRefilString);

  @Nullable
  public String getCarRefilString() {
    return mCarRefilString;
  }

  @NonNull
  public static FragmentDepostiInfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDepostiInfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root. The cast assumes the
    // binding produced for this layout is of this type.
    return (FragmentDepostiInfBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deposti_inf, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDepostiInfBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDepostiInfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and the view is not attached.
    return (FragmentDepostiInfBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deposti_inf, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static FragmentDepostiInfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDepostiInfBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against fragment_deposti_inf; the cast assumes the view was inflated from that layout.
    return (FragmentDepostiInfBinding)bind(component, view, R.layout.fragment_deposti_inf);
  }
}
