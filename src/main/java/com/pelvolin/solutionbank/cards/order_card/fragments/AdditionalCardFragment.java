/*
 * Lists the user's card accounts so that one can be chosen as the target for an additional card.
 * onCreateView filters the accounts from getMainSys and builds an ExpCardAccAdapter with the
 * contract number of the card passed in. The adapter reports the picked account back through
 * onItemSelected. The continue button hands that account's id to
 * ReissueCardAccPresenter.selectAdditionalCard, but only when the adapter shows a selection and an
 * account has been recorded.
 */
package com.pelvolin.solutionbank.cards.order_card.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.order_card.adapters.ExpCardAccAdapter;
import com.pelvolin.solutionbank.cards.order_card.callbacks.ReorderCardTypeViewCallback;
import com.pelvolin.solutionbank.cards.order_card.presenter.ReissueCardAccPresenter;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;
import com.pelvolin.solutionbank.utils.DialogManager;

import java.util.ArrayList;
import java.util.List;

public class AdditionalCardFragment extends BaseSignedFragment<ReissueCardAccPresenter> implements View.OnClickListener, ReorderCardTypeViewCallback, ReissueCardAccPresenter.ReissueCardAccInterface, ViewNavigationListener<ClCardShet> {
    private static final String ARG_CARD_ID = "_card_id";
    /**
     * Holds the last account reported by onItemSelected. It is null until the user taps a row, and
     * it is not saved when the fragment is recreated.
     */
    private ClCardShet clCardShet;

    private String mCardId;
    private ExpCardAccAdapter mAdapter;

    public static AdditionalCardFragment newInstance(String cardId) {
        AdditionalCardFragment f = new AdditionalCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CARD_ID, cardId);
        f.setArguments(args);
        f.setTitle(R.string.order_card_title);
        f.setImgId(R.drawable.ic_newcard);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reissue_card_contract_fragment, container, false);
        RecyclerView mRvContracts = (RecyclerView) view.findViewById(R.id.rv_contracts);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContracts.setLayoutManager(lm);
        mRvContracts.setHasFixedSize(true);
        // This may be null if the id matches no card, in which case the adapter gets a null
        // contract number.
        ClCard card = getMainSys().findCardbyId(getCardId());
        List<ClCardShet> arrCardsShet = new ArrayList<>();
        // Accounts whose first card is virtual are not offered
        for (ClCardShet item: getMainSys().getArrCardShets()) {
            // Accounts with a null or empty card list are kept; only a virtual first card excludes
            // an account.
            if (item.getArrCards() != null && !item.getArrCards().isEmpty() && item.getArrCards().get(0).isVirtual()) {
                continue;
            }
            arrCardsShet.add(item);
        }
        mRvContracts.setAdapter(mAdapter = new ExpCardAccAdapter(arrCardsShet, card != null ? card.getContractNumber() : null,this));
        view.findViewById(R.id.button_continue).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_continue:
                // Both checks are needed: the adapter position shows that a row is highlighted,
                // and the field holds the account whose id is sent. If either is missing, the
                // select-account alert is shown instead.
                if (mAdapter != null && mAdapter.getSelectedPos() >= 0 && clCardShet != null) {
                    getPresenter().selectAdditionalCard(clCardShet.getId());
                } else {
                    DialogManager.showAlertMessage(getActivity(), R.string.select_card_account);
                }
                break;
        }
    }

    @Override
    protected ReissueCardAccPresenter initPresenter() {
        return new ReissueCardAccPresenter(getController().getOrderCardController(), this);
    }

    private String getCardId() {
        if (mCardId == null) {
            mCardId = getArguments().getString(ARG_CARD_ID);
        }
        return mCardId;
    }

    @Override
    public void onItemSelected(ClCardShet item) {
        // Only records the choice; nothing is sent until continue is pressed.
        clCardShet = item;
        Log.e("CARD", item.getIbanNum());
    }
}
