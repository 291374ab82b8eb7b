/*
 * Shows the requisites of one card, found by its hash in the main sys. It binds the card, the
 * matching cardholder text and the presenter (as the click callback) into a data-bound layout.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.presenters.CardRequisitesPresenter;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.databinding.CardRequisitesFragmentBinding;

public class CardRequisitesFragment extends BaseSignedFragment<CardRequisitesPresenter>
        implements CardRequisitesPresenter.CardRequisitesInterface {

    private ClCard mCard;
    private static final String ARG_CARD_HASH = "arg_card_hash";

    @Override
    protected CardRequisitesPresenter initPresenter() {
        return new CardRequisitesPresenter(getController().getCardController(), this);
    }

    /**
     * The title and toolbar image are set on the new instance here, before it is attached.
     */
    public static CardRequisitesFragment newInstance(String mCardHash){
        CardRequisitesFragment cardRequisitesFragment = new CardRequisitesFragment();
        cardRequisitesFragment.setTitle(R.string.card_requisites);
        cardRequisitesFragment.setImgId(R.drawable.ic_card_toolbar_cover);
        Bundle args = new Bundle();
        args.putString(ARG_CARD_HASH, mCardHash);
        cardRequisitesFragment.setArguments(args);
        return cardRequisitesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CardRequisitesFragmentBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.card_requisites_fragment, container, false);

        binding.setCard(getCard());
        // Which cardholder variant is requested depends on the card being both Belcard and
        // virtual. getCard must return non-null here, because its methods are called directly.
        binding.setCardHolder(getMainSys().getUser()
                .getCardholder(getCard().isBelcard()&&getCard().isVirtual()));
        binding.setCallback(getPresenter());
        return binding.getRoot();
    }

    /**
     * Looks up the card once by the hash argument and caches it. A failed lookup leaves mCard
     * null, so the next call searches again.
     */
    public ClCard getCard(){
        if (mCard == null && getArguments() != null) {
            mCard = getMainSys().findCardbyId(getArguments().getString(ARG_CARD_HASH));
        }
        return mCard;
    }
}
