/*
 * Screen listing the user's NFC-payable cards so one can be saved as the default. onCreateView and
 * updateUI both fill the same list from getMainSys().getArrCard(), keeping cards whose getNfcPay
 * is true, each wrapped as TabAndGoCardModel(true, card). The save button passes the adapter's
 * selected card's retail id to NfcPresenter.updateDefaultCard and then goes back. NfcPresenter
 * calls back through the NfcInterface methods.
 */
package com.pelvolin.solutionbank.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.nfc.adapters.BaseCardAdapter;
import com.pelvolin.solutionbank.nfc.data.TabAndGoCardModel;
import com.pelvolin.solutionbank.nfc.presenters.NfcPresenter;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentNfcCardBaseSelect extends BaseSignedFragment<NfcPresenter> implements NfcPresenter.NfcInterface, View.OnClickListener {

    /**
     * The one list shared with the adapter; updateUI refills it in place rather than replacing it.
     */
    private List<TabAndGoCardModel> selectedCard = new ArrayList<>();
    private BaseCardAdapter baseCardAdapter;
    RecyclerView mRecyclerView;

    public static FragmentNfcCardBaseSelect newInstance() {
        FragmentNfcCardBaseSelect fragment = new FragmentNfcCardBaseSelect();
        fragment.setTitle(R.string.nfc_base_card);
        // An empty arguments bundle is attached on top of the title set here.
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_nfc_base_card, container, false);

        mRecyclerView = view.findViewById(R.id.cardSelectBaseLst);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The divider is added only while a context is available.
        if (getContext() != null)
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // Cards with NFC payment turned off are left out; the list keeps the order of getArrCard.
        for (ClCard card:getMainSys().getArrCard()) {
            if(card.getNfcPay()){
                selectedCard.add(new TabAndGoCardModel(true, card));
            }
        }
        baseCardAdapter = new BaseCardAdapter(selectedCard);
        mRecyclerView.setAdapter(baseCardAdapter);

        view.findViewById(R.id.button_save_base_card).setOnClickListener(this);

        return view;
    }

    @Override
    protected NfcPresenter initPresenter() {
        // The presenter is built from the settings controller and reports back to this fragment.
        return new NfcPresenter(getController().getSettingsController(), this);
    }

    @Override
    public boolean getScreen() {
        return true;
    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onComplete(int sourceCode) {

    }

    @Override
    public void updateUI() {
        // Clearing first stops cards from being listed twice when updateUI runs more than once.
        selectedCard.clear();
        for (ClCard card:getMainSys().getArrCard()) {
            if(card.getNfcPay()){
                selectedCard.add(new TabAndGoCardModel(true, card));
            }
        }

        // Hands over the same list reference and then redraws every row.
        baseCardAdapter.setCardModels(selectedCard);
        baseCardAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean getAuth(String cardId) {
        // The cardId argument is not used; the answer depends only on the presenter's check of
        // getMainSys().
        return getPresenter().isAuth(getMainSys());
    }

    @Override
    public void error(int status, int error) {
        DialogManager.showErrorHce(status, error, getContext());
    }

    @Override
    public boolean getAuth() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // The default card is updated only when a card is selected and main data exists, but the
        // screen closes either way.
        if(baseCardAdapter.getSelectedCard() != null && getMainSys() != null) {
            getPresenter().updateDefaultCard(getMainSys(), baseCardAdapter.getSelectedCard().getRetailCardId());
        }
        if(getActivity() != null)
            getActivity().onBackPressed();
    }
}
