/*
 * Shows three reorder options for one card and hands the tapped option to the presenter, which
 * does the work. newInstance puts the card id into the arguments and sets the title and image.
 * initPresenter later reads that id back, so the fragment has to be created through newInstance.
 */
package com.pelvolin.solutionbank.cards.order_card.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.order_card.callbacks.ReorderCardTypeViewCallback;
import com.pelvolin.solutionbank.cards.order_card.presenter.ReorderCardTypePresenter;

public class ReorderCardTypeFragment extends BaseSignedFragment<ReorderCardTypePresenter> implements View.OnClickListener, ReorderCardTypeViewCallback {

    private static final String KEY_CARD_ID = "_card_id";

    /**
     * The card id is kept in the arguments bundle rather than in a field, so it is still there
     * when the system recreates the fragment.
     */
    public static ReorderCardTypeFragment newInstance(String cardId) {
        ReorderCardTypeFragment fragment = new ReorderCardTypeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CARD_ID, cardId);
        fragment.setArguments(args);

        fragment.setTitle(R.string.reorder_card_title);
        fragment.setImgId(R.drawable.ic_newcard);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reorder_card_type, container, false);
        view.findViewById(R.id.by_bad).setOnClickListener(this);
        view.findViewById(R.id.by_exp_date).setOnClickListener(this);
        view.findViewById(R.id.by_loss).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the three buttons fall through the switch and do
        // nothing.
        switch (v.getId()) {
            case R.id.by_bad:
                getPresenter().reorderBadCard();
                break;

            case R.id.by_exp_date:
                getPresenter().reorderExpDateCard();
                break;

            case R.id.by_loss:
                getPresenter().reorderLossCard();
                break;
        }
    }

    @Override
    protected ReorderCardTypePresenter initPresenter() {
        // getArguments() is read without a null check; it relies on the bundle that newInstance
        // set.
        return new ReorderCardTypePresenter(getController().getOrderCardController(), this, getArguments().getString(KEY_CARD_ID));
    }
}
