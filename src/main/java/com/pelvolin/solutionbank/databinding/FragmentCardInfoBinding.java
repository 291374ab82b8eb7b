/*
 * Declares the binding for a card info screen: twenty-one view fields taken from
 * R.layout.fragment_card_info and three bindable variables, a String in mShetNumber, a
 * CardInfoCallback and a ClCard. Subclasses pass the views into the constructor, which stores each
 * in its final field, and must supply the three setters; the getters return the stored values.
 * Views are reached through inflate, which creates them from the layout, or bind, which wraps an
 * existing view.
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
import com.pelvolin.solutionbank.cards.interfaces.CardInfoCallback;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;

public abstract class FragmentCardInfoBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mShetNumber;
    @Bindable
    protected CardInfoCallback mCallback;
    @Bindable
    protected ClCard mMCard;

    // views
    @NonNull
    public final android.widget.ImageView cardAccountNumberCopy;
    @NonNull
    public final android.widget.TextView cardCurrID;
    @NonNull
    public final android.widget.ImageView cardIbanCopy;
    @NonNull
    public final android.widget.TextView cardIbanNum;
    @NonNull
    public final android.widget.LinearLayout cardInfoNumLayout;
    @NonNull
    public final android.widget.TextView cardNameID;
    @NonNull
    public final android.widget.TextView cardNum;
    @NonNull
    public final android.widget.TextView cardNumID;
    @NonNull
    public final android.widget.ImageView cardNumIDInfo;
    @NonNull
    public final android.widget.TextView cardNumberID;
    @NonNull
    public final android.widget.TextView cardShetID;
    @NonNull
    public final android.widget.TextView cardTerminalDateID;
    @NonNull
    public final android.widget.RelativeLayout containerEripRequisites;
    @NonNull
    public final android.widget.RelativeLayout containerIbanNum;
    /**
     * divider and eripDivider are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final View eripDivider;
    @NonNull
    public final android.widget.TextView eripRequisites;
    @NonNull
    public final android.widget.TextView eripRequisitesCaption;
    @NonNull
    public final android.widget.ImageView eripRequisitesCopy;
    @NonNull
    public final android.widget.TextView ibanCaption;
    /**
     * mediaCardView is an androidx CardView, so the layout depends on the cardview library.
     */
    @NonNull
    public final androidx.cardview.widget.CardView mediaCardView;

    /**
     * Takes the views in the same order as the fields and stores each unchanged; the base class
     * first receives the root and the number of observed objects.
     */
    protected FragmentCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView cardAccountNumberCopy
        , android.widget.TextView cardCurrID
        , android.widget.ImageView cardIbanCopy
        , android.widget.TextView cardIbanNum
        , android.widget.LinearLayout cardInfoNumLayout
        , android.widget.TextView cardNameID
        , android.widget.TextView cardNum
        , android.widget.TextView cardNumID
        , android.widget.ImageView cardNumIDInfo
        , android.widget.TextView cardNumberID
        , android.widget.TextView cardShetID
        , android.widget.TextView cardTerminalDateID
        , android.widget.RelativeLayout containerEripRequisites
        , android.widget.RelativeLayout containerIbanNum
        , View divider
        , View eripDivider
        , android.widget.TextView eripRequisites
        , android.widget.TextView eripRequisitesCaption
        , android.widget.ImageView eripRequisitesCopy
        , android.widget.TextView ibanCaption
        , androidx.cardview.widget.CardView mediaCardView
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.cardAccountNumberCopy = cardAccountNumberCopy;
            this.cardCurrID = cardCurrID;
            this.cardIbanCopy = cardIbanCopy;
            this.cardIbanNum = cardIbanNum;
            this.cardInfoNumLayout = cardInfoNumLayout;
            this.cardNameID = cardNameID;
            this.cardNum = cardNum;
            this.cardNumID = cardNumID;
            this.cardNumIDInfo = cardNumIDInfo;
            this.cardNumberID = cardNumberID;
            this.cardShetID = cardShetID;
            this.cardTerminalDateID = cardTerminalDateID;
            this.containerEripRequisites = containerEripRequisites;
            this.containerIbanNum = containerIbanNum;
            this.divider = divider;
            this.eripDivider = eripDivider;
            this.eripRequisites = eripRequisites;
            this.eripRequisitesCaption = eripRequisitesCaption;
            this.eripRequisitesCopy = eripRequisitesCopy;
            this.ibanCaption = ibanCaption;
            this.mediaCardView = mediaCardView;
    }
    //getters setters abstract
    public ClCard getMCard() {
        return mMCard;
    }
    public String getShetNumber() {
        return mShetNumber;
    }
    public CardInfoCallback getCallback() {
        return mCallback;
    }
    /**
     * The three setters are abstract: a subclass decides how each new value is stored and which
     * views are refreshed.
     */
    public abstract void setCallback(@Nullable CardInfoCallback Callback);
    public abstract void setMCard(@Nullable ClCard MCard);
    public abstract void setShetNumber(@Nullable String ShetNumber);

    @NonNull
    public static FragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
    @Nullable Object component) {
        // When attachToRoot is true the new view is added to root; otherwise root only supplies
        // layout parameters, and it may be null.
        return ViewDataBinding.<FragmentCardInfoBinding>inflateInternal(inflater, R.layout.fragment_card_info, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<FragmentCardInfoBinding>inflateInternal(inflater, R.layout.fragment_card_info, null, false, component);
    }
    public static FragmentCardInfoBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from fragment_card_info instead of creating new
        // views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCardInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base bind call returns a FragmentCardInfoBinding for this layout.
        return (FragmentCardInfoBinding)bind(component, view, R.layout.fragment_card_info);
    }
}
