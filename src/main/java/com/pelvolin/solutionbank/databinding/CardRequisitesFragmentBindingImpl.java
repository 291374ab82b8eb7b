/*
 * Shows a card's requisites in eleven views and turns two clicks into callback calls. Setting the
 * card, the holder name or the callback sets a dirty bit and requests a rebind. executeBindings
 * then copies card getters into the texts and hands the pay-system URL to
 * FragmentCardInfo.loadImage; only on a full refresh does it attach the two click listeners.
 * Clicks go through the shared _internalCallbackOnClick, which picks an action by the source id
 * given to each listener and reads mCard and mCallback at click time.
 */
package com.pelvolin.solutionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvolin.solutionbank.cards.interfaces.CardRequisitesCallback;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;

public class CardRequisitesFragmentBindingImpl extends CardRequisitesFragmentBinding implements com.pelvolin.solutionbank.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public CardRequisitesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the eleven bound views: the ScrollView root at index 0 and the
        // children at 1 to 10, which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardRequisitesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pelvolin.solutionbank.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.pelvolin.solutionbank.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first pass fills the texts and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; masks 0x9 and 0xa both include it, and the listener
                // branch tests it alone.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 14, 17 and 10 select card, holder name and callback; any other id returns false.
        if (14 == variableId) {
            setCard((ClCard) variable);
        }
        else if (17 == variableId) {
            setCardHolder((String) variable);
        }
        else if (10 == variableId) {
            setCallback((CardRequisitesCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCard(@Nullable ClCard Card) {
        // Registers the card in slot 0 so its change notifications reach onFieldChange; a new card
        // takes over that slot.
        updateRegistration(0, Card);
        this.mCard = Card;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x9, so every card-derived view is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setCardHolder(@Nullable String cardHolder) {
        this.mCardHolder = cardHolder;
        synchronized(this) {
            // Bit 0x2 falls in mask 0xa, so only the holder text view is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setCallback(@Nullable CardRequisitesCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No view mask includes bit 0x4; a new callback still takes effect because click
            // handling reads mCallback when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCard((ClCard) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is handled: it marks the card dirty so every card text is reread; other ids
     * return false.
     */
    private boolean onChangeCard(ClCard Card, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the mask under the lock keeps bits set concurrently for the next
            // pass.
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so the whole pass works on one set of values.
        com.pelvolin.solutionbank.classes_bank_obj.ClCard card = mCard;
        java.lang.String cardHolder = mCardHolder;
        com.pelvolin.solutionbank.cards.interfaces.CardRequisitesCallback callback = mCallback;
        java.lang.String cardProductName = null;
        java.lang.String cardExpDt = null;
        java.lang.String cardPaySysUrl = null;
        java.lang.String clCardPaySystemName = null;
        java.lang.String cardCardNumPart3 = null;
        java.lang.String cardCardNumPart1 = null;
        java.lang.String cardCardNumPart2 = null;
        java.lang.String cardCardNumPart4 = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null card every string stays null, so the texts are cleared and loadImage
                // receives a null URL.
                if (card != null) {
                    // read card.productName
                    cardProductName = card.getProductName();
                    // read card.expDt
                    cardExpDt = card.getExpDt();
                    // read card.paySysUrl
                    cardPaySysUrl = card.getPaySysUrl();
                    // read card.paySystemName
                    clCardPaySystemName = card.getPaySystemName();
                    // read card.cardNumPart3
                    cardCardNumPart3 = card.getCardNumPart3();
                    // read card.cardNumPart1
                    cardCardNumPart1 = card.getCardNumPart1();
                    // read card.cardNumPart2
                    cardCardNumPart2 = card.getCardNumPart2();
                    // read card.cardNumPart4
                    cardCardNumPart4 = card.getCardNumPart4();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, cardProductName);
            // The pay-system image is filled by FragmentCardInfo.loadImage from the URL rather
            // than by a local setter.
            com.pelvolin.solutionbank.cards.fragments.FragmentCardInfo.loadImage(this.mboundView2, cardPaySysUrl);
            TextViewBindingAdapter.setText(this.mboundView3, cardCardNumPart1);
            TextViewBindingAdapter.setText(this.mboundView4, cardCardNumPart2);
            TextViewBindingAdapter.setText(this.mboundView5, cardCardNumPart3);
            TextViewBindingAdapter.setText(this.mboundView6, cardCardNumPart4);
            TextViewBindingAdapter.setText(this.mboundView7, cardExpDt);
            // The content description is the pay-system name, set only when the build SDK is at
            // least 4.
            if (getBuildSdkInt() >= 4) {
                this.mboundView2.setContentDescription(clCardPaySystemName);
            }
        }
        // Example: setCard alone gives mask 0x1, which skips this branch, so the listeners are set
        // once after invalidateAll and then kept.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView10.setOnClickListener(mCallback2);
            this.mboundView9.setOnClickListener(mCallback1);
        }
        // Example: setCardHolder alone gives mask 0x2, which matches 0xa, so only mboundView8
        // changes.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView8, cardHolder);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases read mCard and mCallback at click time; if either is null, the click does
        // nothing.
        switch(sourceId) {
            case 1: {
                // callback.card
                com.pelvolin.solutionbank.classes_bank_obj.ClCard card = mCard;
                // callback.callback
                com.pelvolin.solutionbank.cards.interfaces.CardRequisitesCallback callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // card != null
                boolean cardJavaLangObjectNull = false;


                callbackJavaLangObjectNull = (callback) != (null);
                cardJavaLangObjectNull = (card) != (null);
                if (callbackJavaLangObjectNull) {

                    if (cardJavaLangObjectNull) {


                        // Passes the card's full number from getFullCardNumber, not the four parts
                        // shown in the texts.
                        callback.onClickCopyNumber(card.getFullCardNumber());
                    }
                }
                break;
            }
            case 2: {
                // callback.card
                com.pelvolin.solutionbank.classes_bank_obj.ClCard card = mCard;
                // callback.callback
                com.pelvolin.solutionbank.cards.interfaces.CardRequisitesCallback callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // card != null
                boolean cardJavaLangObjectNull = false;


                callbackJavaLangObjectNull = (callback) != (null);
                cardJavaLangObjectNull = (card) != (null);
                if (callbackJavaLangObjectNull) {

                    if (cardJavaLangObjectNull) {


                        // Passes the card's id, so the callback knows which card the SMS is for.
                        callback.onClickGetSMS(card.getId());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
