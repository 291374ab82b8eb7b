/*
 * Shows the first step of ordering a card, with two buttons: one for an additional card on an
 * existing account and one for opening a new card account. Each button is handled by an
 * AddCardTypePresenter, which initPresenter builds over the order-card controller. The card id
 * comes in through the arguments set by newInstance. getCardId reads it lazily, and only the
 * additional-card path uses it.
 */
package com.pelvolin.solutionbank.cards.order_card.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.order_card.callbacks.ReorderCardTypeViewCallback;
import com.pelvolin.solutionbank.cards.order_card.presenter.AddCardTypePresenter;

public class AddCardTypeFragment extends BaseSignedFragment<AddCardTypePresenter> implements View.OnClickListener, ReorderCardTypeViewCallback,
        AddCardTypePresenter.AddCardTypeInterface {
    private static final String ARG_CARD_ID = "_card_id";

    private String mCardId;

    /**
     * Keeps the card id in the arguments Bundle rather than a field, so it survives the system
     * recreating the fragment. Title and image are set before the fragment is attached.
     */
    public static AddCardTypeFragment newInstance(String cardId) {
        AddCardTypeFragment f = new AddCardTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CARD_ID, cardId);
        f.setArguments(args);
        f.setTitle(R.string.order_card_title);
        f.setImgId(R.drawable.ic_newcard);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_card_type, container, false);
        view.findViewById(R.id.add_additional_card).setOnClickListener(this);
        view.findViewById(R.id.add_card_account).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_additional_card:
                getPresenter().selectCardAccount(getCardId());
                break;
            case R.id.add_card_account:
                getPresenter().openNewCardAccount();
                break;
        }
    }

    @Override
    protected AddCardTypePresenter initPresenter() {
        return new AddCardTypePresenter(getController().getOrderCardController(), this);
    }

    /**
     * Reads the id from the arguments on first use and caches it. A missing id stays null and is
     * read again on every call.
     */
    private String getCardId() {
        if (mCardId == null) {
            mCardId = getArguments().getString(ARG_CARD_ID);
        }
        return mCardId;
    }

}
