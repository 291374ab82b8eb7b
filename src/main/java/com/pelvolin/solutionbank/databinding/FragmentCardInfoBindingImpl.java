/*
 * Connects a card-details layout to a card object, a click callback and a ShetNumber string: card
 * fields go into text, visibility and image views, and three click sources go to the callback. The
 * constructor takes views from a 24-slot array, sets up click listeners with ids 1 to 3 and calls
 * invalidateAll. Setters and card-change notices OR bits into mDirtyFlags under a lock and ask for
 * a rebind. executeBindings then takes and clears those bits and updates only the views whose
 * inputs changed. Click handling reads the current callback, card and ShetNumber at click time, so
 * later setter calls take effect without rewiring listeners.
 */
package com.pelvolin.solutionbank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvolin.solutionbank.R;

public class FragmentCardInfoBindingImpl extends FragmentCardInfoBinding implements com.pelvolin.solutionbank.generated.callback.OnClickListener.Listener {

    /**
     * sIncludes stays null, so mapBindings handles no included layouts. sViewsWithIds maps view
     * ids to slots 13 to 23 of the bindings array, so those views land at fixed indices.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index here must match the cast at that index in the private constructor. For
        // example, slot 14 is read as the LinearLayout passed to the superclass.
        sViewsWithIds.put(R.id.media_card_view, 13);
        sViewsWithIds.put(R.id.card_info_num_layout, 14);
        sViewsWithIds.put(R.id.cardNumID, 15);
        sViewsWithIds.put(R.id.cardNumIDInfo, 16);
        sViewsWithIds.put(R.id.ibanCaption, 17);
        sViewsWithIds.put(R.id.card_info_num_divider, 18);
        sViewsWithIds.put(R.id.containerEripRequisites, 19);
        sViewsWithIds.put(R.id.eripRequisitesCopy, 20);
        sViewsWithIds.put(R.id.eripRequisitesCaption, 21);
        sViewsWithIds.put(R.id.eripRequisites, 22);
        sViewsWithIds.put(R.id.eripDivider, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView cardImageView;
    @NonNull
    private final android.widget.TextView requisitesTextView;
    // listeners
    private final android.view.View.OnClickListener mAccountNumberCopyListener;
    private final android.view.View.OnClickListener mIbanCopyListener;
    private final android.view.View.OnClickListener mRequisitesListener;
    /**
     * Bits are 0x1 for the card, 0x2 for the callback, 0x4 for ShetNumber and 0x8 for full
     * invalidation. It starts at -1, with all bits set, but the constructor's invalidateAll
     * overwrites it with 0x8 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentCardInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 24 entries, indices 0 to 23, from the root view; slots 13
        // to 23 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCardInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single slot 0 that setMCard
        // registers. The views must be passed in the order the superclass constructor declares
        // them.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[13]
            );
        // Each bound view has its tag cleared once it has been taken from the array.
        this.cardAccountNumberCopy.setTag(null);
        this.cardCurrID.setTag(null);
        this.cardIbanCopy.setTag(null);
        this.cardIbanNum.setTag(null);
        this.cardNameID.setTag(null);
        this.cardNum.setTag(null);
        this.cardNumberID.setTag(null);
        this.cardShetID.setTag(null);
        this.cardTerminalDateID.setTag(null);
        this.containerIbanNum.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardImageView = (android.widget.ImageView) bindings[1];
        this.cardImageView.setTag(null);
        this.requisitesTextView = (android.widget.TextView) bindings[5];
        this.requisitesTextView.setTag(null);
        // setRootTag stores this binding on the root view after all the views are taken.
        setRootTag(root);
        // listeners
        mAccountNumberCopyListener = new com.pelvolin.solutionbank.generated.callback.OnClickListener(this, 2);
        mIbanCopyListener = new com.pelvolin.solutionbank.generated.callback.OnClickListener(this, 3);
        mRequisitesListener = new com.pelvolin.solutionbank.generated.callback.OnClickListener(this, 1);
        // Sets the dirty bits to 0x8. The first executeBindings pass then attaches listeners and,
        // since the 0x9 and 0xc masks both include 0x8, writes every card and ShetNumber view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because every check in executeBindings includes
                // bit 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or card change has flagged work that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable was not handled here. The
        // ids 68, 10 and 83 are the same ones each setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (68 == variableId) {
            setMCard((com.pelvolin.solutionbank.classes_bank_obj.ClCard) variable);
        }
        else if (10 == variableId) {
            setCallback((com.pelvolin.solutionbank.cards.interfaces.CardInfoCallback) variable);
        }
        else if (83 == variableId) {
            setShetNumber((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMCard(@Nullable com.pelvolin.solutionbank.classes_bank_obj.ClCard MCard) {
        // Registers the card in observed slot 0, so its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, MCard);
        this.mMCard = MCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.pelvolin.solutionbank.cards.interfaces.CardInfoCallback Callback) {
        // Only bit 0x2 is set, and no view update in executeBindings checks it. The listeners read
        // mCallback when clicked, so the new callback is used without rebinding views.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setShetNumber(@Nullable java.lang.String ShetNumber) {
        // Bit 0x4 feeds only the 0xc check, so a new ShetNumber rewrites cardShetID alone; the
        // account-number copy click also reads this value later.
        this.mShetNumber = ShetNumber;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the card, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMCard((com.pelvolin.solutionbank.classes_bank_obj.ClCard) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMCard(com.pelvolin.solutionbank.classes_bank_obj.ClCard MCard, int fieldId) {
        // field id 0 means any property of the card changed
        if (fieldId == 0) {
            // Sets the card bit so the next pass refreshes every card-derived view; returning true
            // tells the base class a rebind is needed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A setter that runs during binding then
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mCardVirtualVisibility = 0;
        com.pelvolin.solutionbank.classes_bank_obj.ClCard mCard = mMCard;
        int mCardIbanNumVisibility = 0;
        java.lang.String mCardCurrName = null;
        boolean mCardVirtual = false;
        boolean mCardIbanNumNull = false;
        java.lang.String shetNumber = mShetNumber;
        java.lang.String mCardExpDt = null;
        java.lang.String mCardCMaskedNumber2 = null;
        java.lang.String mCardIbanNum = null;
        java.lang.String mCardImgUrl = null;
        java.lang.String mCardCMaskedNumber = null;
        java.lang.String mCardFullName = null;

        // Runs when the card changed (0x1) or on full invalidation (0x8). With a null card every
        // string stays null and mCardVirtual stays false, so the text views get null and both
        // requisites and the IBAN container become GONE.
        if ((dirtyFlags & 0x9L) != 0) {

                if (mCard != null) {
                    // read mCard.fullName
                    mCardFullName = mCard.getFullName();
                    // read mCard.virtual
                    mCardVirtual = mCard.isVirtual();
                    // read mCard.expDt
                    mCardExpDt = mCard.getExpDt();
                    // read mCard.ibanNum
                    mCardIbanNum = mCard.getIbanNum();
                    // read mCard.currName
                    mCardCurrName = mCard.getCurrName();
                    // read mCard.cMaskedNumber2
                    mCardCMaskedNumber2 = mCard.getcMaskedNumber2();
                    // read mCard.cMaskedNumber
                    mCardCMaskedNumber = mCard.getcMaskedNumber();
                    // read mCard.imgUrl
                    mCardImgUrl = mCard.getImgUrl();
                }
            // A virtual card makes requisitesTextView VISIBLE; a non-virtual or missing card makes
            // it GONE.
            if((dirtyFlags & 0x9L) != 0) {
                if(mCardVirtual) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read mCard.virtual ? View.VISIBLE : View.GONE
                mCardVirtualVisibility = mCardVirtual ? android.view.View.VISIBLE : android.view.View.GONE;
                // read mCard.ibanNum == null
                mCardIbanNumNull = (mCardIbanNum) == (null);
            // A null IBAN gives the IBAN container GONE; any non-null IBAN gives VISIBLE.
            if((dirtyFlags & 0x9L) != 0) {
                if(mCardIbanNumNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read mCard.ibanNum == null ? View.GONE : View.VISIBLE
                mCardIbanNumVisibility = mCardIbanNumNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Listeners are attached only on full invalidation. They never need reattaching, because
        // they look up the callback and card at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardAccountNumberCopy.setOnClickListener(mAccountNumberCopyListener);
            this.cardIbanCopy.setOnClickListener(mIbanCopyListener);
            this.requisitesTextView.setOnClickListener(mRequisitesListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // All card text fields, the IBAN container visibility, the image and the requisites
            // visibility are refreshed together whenever the card bit or invalidation bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardCurrID, mCardCurrName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardIbanNum, mCardIbanNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNameID, mCardFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNum, mCardCMaskedNumber2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberID, mCardCMaskedNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardTerminalDateID, mCardExpDt);
            this.containerIbanNum.setVisibility(mCardIbanNumVisibility);
            // The image URL goes to FragmentCardInfo.loadImage, which receives null when no card
            // is set.
            com.pelvolin.solutionbank.cards.fragments.FragmentCardInfo.loadImage(this.cardImageView, mCardImgUrl);
            this.requisitesTextView.setVisibility(mCardVirtualVisibility);
        }
        // 0xc covers the ShetNumber bit 0x4 and invalidation 0x8, so a card change alone leaves
        // cardShetID untouched.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardShetID, shetNumber);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor.
        switch(sourceId) {
            case 1: {
                // callback
                com.pelvolin.solutionbank.cards.interfaces.CardInfoCallback callback = mCallback;
                // mCard
                com.pelvolin.solutionbank.classes_bank_obj.ClCard mCard = mMCard;

                // The requisites request needs both a callback and a card; otherwise the click is
                // ignored.
                if (callback != null && mCard != null) {
                    callback.onClickGetRequisites(mCard.getId());
                }
                break;
            }
            case 2: {
                // shetNumber
                java.lang.String shetNumber = mShetNumber;
                // callback
                com.pelvolin.solutionbank.cards.interfaces.CardInfoCallback callback = mCallback;

                // Passes the current ShetNumber, which may be null, whenever a callback is set; no
                // card is required.
                if (callback != null) {
                    callback.onCopyCLicked(shetNumber);
                }
                break;
            }
            case 3: {
                // callback
                com.pelvolin.solutionbank.cards.interfaces.CardInfoCallback callback = mCallback;
                // mCard
                com.pelvolin.solutionbank.classes_bank_obj.ClCard mCard = mMCard;

                // Passes the card's IBAN as it is at click time, and only when both the callback
                // and the card are set.
                if (callback != null && mCard != null) {
                    callback.onCopyCLicked(mCard.getIbanNum());
                }
                break;
            }
        }
    }
}
