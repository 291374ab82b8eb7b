/*
 * Shows one card's details from a CardNfcModel: masked number, date, expiry, name and image.
 * newInstance puts the model in the arguments bundle, onCreate reads it back, and onViewCreated
 * binds it to the layout's views.
 */
package com.pelvolin.solutionbank.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.nfc.data.CardNfcModel;
import com.bumptech.glide.Glide;

/**
 * Фрагмент для оплаты при помощи NFC модуля
 */
public class CardFragmentPay extends Fragment implements View.OnClickListener{

    /**
     * Bundle key under which newInstance stores the card model and onCreate reads it.
     */
    private static final String ARG_PARAM = "arg_param";

    private CardNfcModel model;

    public CardFragmentPay() {
        // Required empty public constructor
    }


    /**
     * Keeping the model in the arguments lets the framework restore it when it recreates the
     * fragment.
     */
    public static CardFragmentPay newInstance(CardNfcModel cardNfcModel) {
        CardFragmentPay fragment = new CardFragmentPay();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM, cardNfcModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; a null model is handled later in
        // onViewCreated.
        model = getArguments().getParcelable(ARG_PARAM);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_nfc_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView txtMaskedNumber = view.findViewById(R.id.txtMaskedNumber);
        TextView txtDateCard = view.findViewById(R.id.txtDateCard);
        TextView txtExpireNumber = view.findViewById(R.id.expireNumber);
        TextView txtName = view.findViewById(R.id.txtName);
        ImageView imageViewCard1 = view.findViewById(R.id.imageViewCard1);

        // With no model, every view keeps its layout default.
        if(model != null) {
            txtMaskedNumber.setText(model.getCardMaskedNumber());
            txtDateCard.setText(model.getDate());
            txtExpireNumber.setText(model.getExpireNumber());

            // The name view is only overwritten when the model has a name.
            if (model.getCardName() != null)
                txtName.setText(model.getCardName());

            // The image loads only when a URL is present; if loading fails, the visa_virtuon
            // drawable is shown instead.
            if (model.getUrlImage() != null)
                Glide.with(getActivity())
                        .load(model.getUrlImage())
                        .crossFade()
                        .fitCenter()
                        .error(R.drawable.visa_virtuon)
                        .into(imageViewCard1);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
