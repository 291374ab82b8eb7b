/*
 * Shows a screen that lets the user choose between opening a deposit and opening an account. Both
 * choices are handled by one click listener, which passes them on to the presenter built from the
 * deposit controller. The fragment implements the presenter's view interface and the card-type
 * callback but adds no members for them, so its behaviour is limited to the two clicks.
 */
package com.pelvolin.solutionbank.deposits.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.order_card.callbacks.ReorderCardTypeViewCallback;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.deposits.presenters.AddAccountTypePresenter;

public class AddAccountTypeFragment extends
        BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, AddAccountTypePresenter> implements View.OnClickListener,
        ReorderCardTypeViewCallback,
        AddAccountTypePresenter.AddAccountTypeInterface{

    private String mCardId;

    public static AddAccountTypeFragment newInstance(){
        AddAccountTypeFragment fragment = new AddAccountTypeFragment();
        fragment.setTitle(R.string.open_account_type_title);
        fragment.setImgId(R.drawable.depo_bar_icon_cover);

        Bundle args = new Bundle();
        // The bundle is attached while still empty, so getArguments() returns a non-null bundle
        // for this fragment.
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected AddAccountTypePresenter initPresenter() {
        // The fragment passes itself as the presenter's view interface, and the presenter gets the
        // deposit controller taken from the main controller.
        return new AddAccountTypePresenter(getController().getDepositController(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_account_type_fragment, container, false);

        // Both options share this fragment as listener, and onClick tells them apart by view id.
        view.findViewById(R.id.tv_open_deposit).setOnClickListener(this);
        view.findViewById(R.id.tv_open_account).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through the switch and do nothing.
        switch (v.getId()){
            case R.id.tv_open_account:
                getPresenter().openAccount();
                break;
            case R.id.tv_open_deposit:
                getPresenter().openDeposit();
                break;
        }
    }
}
