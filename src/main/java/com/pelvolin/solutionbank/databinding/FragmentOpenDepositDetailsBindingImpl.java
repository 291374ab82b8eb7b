/*
 * Fills the product name text of the open-deposit details layout from the deposit value. Only
 * setDeposit sets a dirty bit and requests a rebind; executeBindings then writes the product name,
 * or null when no deposit is set. The deposit is not observed, so changes inside it appear only
 * after setDeposit is called again.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvolin.solutionbank.R;

public class FragmentOpenDepositDetailsBindingImpl extends FragmentOpenDepositDetailsBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // rv_details, table_container and button_open_deposit take slots 2 to 4; slot 0 is the root
    // and slot 1 the product name view found by tag, so mapBindings needs 5 slots.
    sViewsWithIds.put(R.id.rv_details, 2);
    sViewsWithIds.put(R.id.table_container, 3);
    sViewsWithIds.put(R.id.button_open_deposit, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public FragmentOpenDepositDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentOpenDepositDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvProductName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is inside the 0x9 mask that executeBindings tests, so a full rebind rewrites the
      // product name.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Id 32 routes to setDeposit, and 11 and 12 to the string setters; any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (32 == variableId) {
      setDeposit((com.pelvolin.solutionbank.classes.depo.ClDepoMain) variable);
    }
    else if (11 == variableId) {
      setCanRefill((java.lang.String) variable);
    }
    else if (12 == variableId) {
      setCanReissue((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDeposit(@Nullable com.pelvolin.solutionbank.classes.depo.ClDepoMain Deposit) {
    this.mDeposit = Deposit;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  /**
   * Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings never
   * reads it.
   */
  @Override
  public void setCanRefill(@Nullable java.lang.String CanRefill) {
    this.mCanRefill = CanRefill;
  }
  /**
   * Same as setCanRefill; the value is only returned by getCanReissue.
   */
  @Override
  public void setCanReissue(@Nullable java.lang.String CanReissue) {
    this.mCanReissue = CanReissue;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are read and cleared under the lock before any view is touched, so a setDeposit call
    // during the pass schedules another one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String depositProductName = null;
    com.pelvolin.solutionbank.classes.depo.ClDepoMain deposit = mDeposit;
    if ((dirtyFlags & 0x9L) != 0) {
      // read deposit.productName
      depositProductName = (((deposit != null) ? deposit.getProductName() : null));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, depositProductName);
    }
  }
  // dirty flag: 0x1L deposit, 0x8L rebind all
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
