/*
 * Presents the client questionnaire step of card ordering, reusing BaseClientFormFragment with the
 * order-card controller and a ClientFormPresenter.
 */
package com.pelvolin.solutionbank.cards.order_card.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import com.pelvolin.solutionbank.BaseClientFormFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;
import com.pelvolin.solutionbank.cards.order_card.presenter.ClientFormPresenter;
import com.pelvolin.solutionbank.classes.depo.ClDepoAnceta;

import java.util.ArrayList;
import java.util.List;

public class ClientFormFragment extends BaseClientFormFragment<OrderCardController, ClientFormPresenter> {

    private static final String ARG_CLIENT_FIELDS = "_arg_form_fields";
    private static final String ARG_TYPE = "_arg_type";
    private static final String ARG_PRODUCT_ID = "_arg_productId";

    /**
     * Packs the form fields, a type code and the product id into the arguments under this class's
     * keys. The list is cast to ArrayList, so callers must pass an ArrayList of Parcelable items.
     */
    public static ClientFormFragment newInstance(List<ClDepoAnceta> formFields, int type, String productId) {
        ClientFormFragment f = new ClientFormFragment();
        f.setTitle(R.string.noDepo4);
        f.setImgId(R.drawable.ic_person_light_cover);
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_CLIENT_FIELDS, (ArrayList<? extends Parcelable>) formFields);
        args.putString(ARG_PRODUCT_ID, productId);
        args.putInt(ARG_TYPE, type);
        f.setArguments(args);
        return f;
    }

    /**
     * Gives the base class a presenter bound to the order-card controller, with this fragment as
     * its view.
     */
    @Override
    protected ClientFormPresenter initPresenter() {
        return new ClientFormPresenter(getController().getOrderCardController(), this);
    }

}
