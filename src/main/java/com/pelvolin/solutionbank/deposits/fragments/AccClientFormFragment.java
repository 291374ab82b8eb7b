/*
 * Creates the client questionnaire step of opening a new account. The factory stores the
 * questionnaire fields and the new-account model in the fragment's arguments. When the base class
 * asks for a presenter, the model is read back and passed to it together with the deposit
 * controller.
 */
package com.pelvolin.solutionbank.deposits.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import com.pelvolin.solutionbank.BaseClientFormFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.depo.ClDepoAnceta;
import com.pelvolin.solutionbank.deposits.DepositController;
import com.pelvolin.solutionbank.deposits.models.NewAccountModel;
import com.pelvolin.solutionbank.deposits.presenters.AccClientFormPresenter;

import java.util.ArrayList;
import java.util.List;

public class AccClientFormFragment extends BaseClientFormFragment<DepositController, AccClientFormPresenter> {

    private final static String ARG_CLIENT_FIELDS = "_arg_form_fields";
    private final static String ARG_PRODUCT_ID = "_arg_productId";
    private final static String ARG_NEW_ACCOUNT_MODEL = "new_account_model";
    private final static String ARG_TYPE = "_arg_type";

    public static AccClientFormFragment newInstance(List<ClDepoAnceta> clDepoAnceta,
                                                    NewAccountModel newAccountModel) {
        AccClientFormFragment fragment = new AccClientFormFragment();
        fragment.setTitle(R.string.noDepo4);
        fragment.setImgId(R.drawable.ic_person_light_cover);

        Bundle args = new Bundle();
        // The list must actually be an ArrayList of Parcelable items, or this cast throws
        // ClassCastException before the fragment is returned.
        args.putParcelableArrayList(ARG_CLIENT_FIELDS, (ArrayList<? extends Parcelable>) clDepoAnceta);
        args.putParcelable(ARG_NEW_ACCOUNT_MODEL, newAccountModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AccClientFormPresenter initPresenter(){
        // Without arguments the presenter receives a null model rather than failing here.
        return new AccClientFormPresenter(getController().getDepositController(), this, getArguments() != null ?
                (NewAccountModel) getArguments().getParcelable(ARG_NEW_ACCOUNT_MODEL) : null);
    }
}
