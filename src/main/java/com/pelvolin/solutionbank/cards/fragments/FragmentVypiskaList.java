/*
 * Shows one list of statement or history entries for a card, deposit or credit in a RecyclerView,
 * or a no-data message when there is nothing to show. The factories pack a product id, an integer
 * type and the entries into arguments. onCreateView unpacks them, resolves the id against the
 * card, deposit or credit lookup chosen by type, and builds the adapter for that type. Each
 * adapter gets this fragment as its click listener, and onClick reads the clicked row's tag and
 * forwards it with the product id to mListener, again choosing by type.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.CardBlockOperationVypiskaAdapter;
import com.pelvolin.solutionbank.adapters.CardHistoryAdapter;
import com.pelvolin.solutionbank.adapters.CardVypiskaAdapter;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes.ClShetVypiska;
import com.pelvolin.solutionbank.classes.ClTran;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class FragmentVypiskaList extends FragmentBase implements View.OnClickListener {
    public static final String KEY_CARD = "card";
    public static final String KEY_TYPE = "type";
    /**
     * The same key holds either ClCardVypiska or ClTran entries, depending on which factory filled
     * it.
     */
    public static final String KEY_VYPISKA_LIST = "reports";
    protected RecyclerView mRecyclerView;
    protected LinearLayoutManager mLayoutManager;
    protected ClCard card;
    protected View noDataMessage;
    private ClCredit credit;
    private ClDeposit deposit;
    private int type;
    private ArrayList<ClCardVypiska> cardVypiska;
    private ArrayList<ClTran> tranArrayList;

    public static FragmentVypiskaList newInstance(String cardId, List<ClCardVypiska> vypiska, int type){
        FragmentVypiskaList list = new FragmentVypiskaList();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_CARD, cardId);
        // The cast means callers must pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putParcelableArrayList(KEY_VYPISKA_LIST, (ArrayList<ClCardVypiska>) vypiska);
        list.setImgId(R.drawable.ic_history_white_cover);
        list.setArguments(args);
        return list;
    }

    public static FragmentVypiskaList newInstance(String cardId, List<ClCardVypiska> vypiska, int type, int title){
        // Reuses the three-argument factory and then adds a title from a string resource id.
        FragmentVypiskaList list = newInstance(cardId, vypiska, type);
        list.setTitle(title);
        list.setImgId(R.drawable.ic_history_white_cover);
        return list;
    }

    /**
     * Meant for type 2: initProductFromBundle reads these entries back into tranArrayList as
     * ClTran.
     */
    public static FragmentVypiskaList newHistoryInstance(String cardId, List<ClTran> vypiska, int type){
        FragmentVypiskaList list = new FragmentVypiskaList();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_CARD, cardId);
        args.putParcelableArrayList(KEY_VYPISKA_LIST, (ArrayList<ClTran>) vypiska);
        list.setArguments(args);
        list.setImgId(R.drawable.ic_history_white_cover);
        return list;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_vypiska, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        noDataMessage = view.findViewById(R.id.not_found_message);
        mLayoutManager = new LinearLayoutManager(getActivity());

        // Without arguments, type stays 0 and both lists stay null, so updateView shows the
        // no-data message.
        if (getArguments() != null) {
            initProductFromBundle(getArguments());
        }
        updateView();
        return view;
    }

    private void initProductFromBundle(Bundle bundle) {
        type = bundle.getInt(KEY_TYPE);
        if (bundle.containsKey(KEY_CARD)) {
            String id = bundle.getString(KEY_CARD);
            // Types 4 and 5 resolve the id as a deposit or credit and leave card null; every other
            // type resolves it as a card, and only type 2 reads its entries as ClTran.
            if (type == 4) {
                deposit = getMainSys().findDepositbyId(id);
                cardVypiska = bundle.getParcelableArrayList(KEY_VYPISKA_LIST);
            } else if (type == 5){
                credit = getMainSys().findCreditbyId(id);
                cardVypiska = bundle.getParcelableArrayList(KEY_VYPISKA_LIST);
            } else {
                card = getMainSys().findCardbyId(id);
                if (type == 2) {
                    tranArrayList = bundle.getParcelableArrayList(KEY_VYPISKA_LIST);
                } else {
                    cardVypiska = bundle.getParcelableArrayList(KEY_VYPISKA_LIST);
                }
            }
        }
    }

    public void updateView(){
        // Guards against calls made before onCreateView has created the views, since updateView is
        // public.
        if (mRecyclerView == null) {
            return;
        }
        // Only one of the two lists is filled for a given type, so this check effectively tests
        // whether the entries for the current type are non-empty.
        if ((cardVypiska == null || cardVypiska.size() <= 0) && (tranArrayList == null || tranArrayList.size() <= 0)) {
            mRecyclerView.setVisibility(View.GONE);
            noDataMessage.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            noDataMessage.setVisibility(View.GONE);
            // A new adapter is built from the current type and lists on every call.
            mRecyclerView.setAdapter(createAdapter());
            GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
            animator.setSupportsChangeAnimations(false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(animator);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
            mRecyclerView.setHasFixedSize(false);

        }
    }

    private RecyclerView.Adapter createAdapter() {
        RecyclerView.Adapter adapter;
        // Type 2 is the only type that uses tranArrayList; type 6 and every other type read
        // cardVypiska, and the default adapter also receives type.
        switch (type) {
            //история операций
            case 2:
                adapter = new CardHistoryAdapter(tranArrayList, this);
                break;
            //блокировка авторизаций
            case 6:
                adapter = new CardBlockOperationVypiskaAdapter(cardVypiska, this);
                break;
            default:
                adapter = new CardVypiskaAdapter(cardVypiska, this, type);
                break;
        }
        return adapter;
    }

    /**
     * For types that resolve a card, a value set before onCreateView is overwritten there by the
     * lookup.
     */
    public void setCard(ClCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        // Each row's tag must match the type: ClCardVypiska for 1 and 6, ClShetVypiska for 4 and
        // 5, ClTran for 2. Clicks for any other type do nothing.
        switch (type) {
            case 1:
                ClCardVypiska vypiska = (ClCardVypiska) view.getTag();
                mListener.onNextFragment(card.getId(), type, vypiska);
                break;
            case 4:
                ClShetVypiska detail = (ClShetVypiska) view.getTag();
                mListener.onNextFragment(deposit.getId(), type, detail);
                break;
            case 5:
                ClShetVypiska shetVypiska = (ClShetVypiska) view.getTag();
                mListener.onNextFragment(credit.getId(), type, shetVypiska);
                break;
            case 2:
                ClTran tran = (ClTran) view.getTag();
                // A transaction with no terminal error text opens its details; otherwise an alert
                // shows that text under a title made of the operation label followed by the
                // lower-cased result text.
                if (TextUtils.isEmpty(tran.getTerminalErrorText())) {
                    // card is null when the id was not resolved as a card, so the same id is
                    // looked up as a deposit for this history list.
                    if (card == null) {
                        ClDeposit depositHistory = getMainSys().findDepositbyId(getArguments().getString(KEY_CARD));
                        mListener.onNextFragment(depositHistory.getId(), tran, 2);
                    } else {
                        mListener.onNextFragment(card.getId(), tran, 2);
                    }
                } else {
                    DialogManager.showAlertMessage(getActivity(), tran.getTerminalErrorText(), getString(R.string.operation_str)
                            .concat(tran.getResultText().toLowerCase()));
                }
                break;
            case 6:
                vypiska = (ClCardVypiska) view.getTag();
                mListener.onNextFragment(card.getId(), type, vypiska);
                break;
        }
    }

    /**
     * initProductFromBundle replaces this value when the type is 4.
     */
    public void setDeposit(ClDeposit deposit) {
        this.deposit = deposit;
    }

    /**
     * initProductFromBundle replaces this value when the type is 5.
     */
    public void setCredit(ClCredit credit) {
        this.credit = credit;
    }
}
