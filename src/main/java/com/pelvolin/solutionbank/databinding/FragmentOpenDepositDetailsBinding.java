/*
 * Declares the views and bindable values of the open-deposit details layout and the static ways to
 * obtain a binding for it. inflate and bind go through ViewDataBinding with the layout resource
 * and return a binding of this type. Callers then pass data through the three setters, whose
 * effect on the views is decided by the subclass.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.depo.ClDepoMain;

public abstract class FragmentOpenDepositDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonOpenDeposit;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final LinearLayout tableContainer;

  @NonNull
  public final TextView tvProductName;

  /**
   * These back the three setters; the subclass writes them, and the getters below return them
   * unchanged.
   */
  @Bindable
  protected ClDepoMain mDeposit;

  @Bindable
  protected String mCanRefill;

  @Bindable
  protected String mCanReissue;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves; the four views are
   * found by the subclass and stored here for public access.
   */
  protected FragmentOpenDepositDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonOpenDeposit, RecyclerView rvDetails,
      LinearLayout tableContainer, TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOpenDeposit = buttonOpenDeposit;
    this.rvDetails = rvDetails;
    this.tableContainer = tableContainer;
    this.tvProductName = tvProductName;
  }

  public abstract void setDeposit(@Nullable ClDepoMain Deposit);

  @Nullable
  public ClDepoMain getDeposit() {
    return mDeposit;
  }

  public abstract void setCanRefill(@Nullable String CanRefill);

  @Nullable
  public String getCanRefill() {
    return mCanRefill;
  }

  public abstract void setCanReissue(@Nullable String CanReissue);

  @Nullable
  public String getCanReissue() {
    return mCanReissue;
  }

  /**
   * Uses the default binding component; attachToParent true adds the new root to parent, as with
   * LayoutInflater.
   */
  @NonNull
  public static FragmentOpenDepositDetailsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentOpenDepositDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenDepositDetailsBinding>inflateInternal(inflater, R.layout.fragment_open_deposit_details, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentOpenDepositDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentOpenDepositDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are not resolved against a container until the
    // view is added somewhere.
    return ViewDataBinding.<FragmentOpenDepositDetailsBinding>inflateInternal(inflater, R.layout.fragment_open_deposit_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_open_deposit_details instead of inflating a new
   * one.
   */
  @NonNull
  public static FragmentOpenDepositDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentOpenDepositDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOpenDepositDetailsBinding)bind(component, view, R.layout.fragment_open_deposit_details);
  }
}
