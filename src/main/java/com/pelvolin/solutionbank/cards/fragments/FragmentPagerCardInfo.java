/*
 * A pager page with a card's expiry month, masked number and balance. The card is looked up by the
 * id in the arguments each time updateView runs. The balance label works in one of three modes:
 * blocked card, known balance, or a clickable prompt that asks the listener to fetch the balance.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.SimpleDateFormat;

public class FragmentPagerCardInfo extends FragmentBase implements View.OnClickListener{

    public static final String CARD_ID = "card_id";

    private TextView balanceView;
    private TextView expDateView;
    private TextView maskedNumberView;
    /**
     * Expiry is shown as month and year only, for example "07.2027".
     */
    private SimpleDateFormat format = Utils.createNewSimpleDateFormat("MM.yyyy", null);

    public static Fragment newInstance(String cardId) {
        Bundle args = new Bundle();
        args.putString(CARD_ID, cardId);
        FragmentPagerCardInfo info = new FragmentPagerCardInfo();
        info.setArguments(args);
        return info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_pager_card_info, container, false);
        expDateView = (TextView) view.findViewById(R.id.expDate);
        balanceView = (TextView) view.findViewById(R.id.balanceView);
        maskedNumberView = (TextView) view.findViewById(R.id.maskedNumber);
        // This listener is set up front, but updateView runs right after and removes it again
        // unless the balance is unknown.
        balanceView.setOnClickListener(this);
        updateView();
        return view;
    }

    /**
     * Can be called again after a balance arrives to refresh the label. It assumes the arguments
     * hold an id that the main system can resolve to a card.
     */
    public void updateView(){
        ClCard card = getMainSys().findCardbyId(getArguments().getString(CARD_ID));
        expDateView.setText(format.format(card.getCardDt()));
        // A blocked card takes priority over any balance value. Its label is not clickable and
        // uses the block color and size.
        if(!card.isValid()){
            balanceView.setOnClickListener(null);
            balanceView.setText(R.string.card_block);
            balanceView.setTextColor(ContextCompat.getColor(getContext(), R.color.cardBlockColor));
            balanceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.block_card_text_size));
        } else if (card.getAmount() != -1){
            balanceView.setOnClickListener(null);
            balanceView.setText(Utils.formatCurrency(card.getAmount(), card.getCurrency().name()));
            balanceView.setTextColor(ContextCompat.getColor(getContext(), R.color.default_text_color));
            balanceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.balance_text_size_card_info_fragment));
        } else {
            // Balance unknown: offer a clickable "update balance" label
            balanceView.setOnClickListener(this);
            balanceView.setText(getString(R.string.update_balance_caption));
            balanceView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_clickable_color));
            balanceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.update_balance_text_size));
        }
        maskedNumberView.setText(card.getcMaskedNumber());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.balanceView:
                // Requests the balance for just this card, as a one-element id array with flag 1.
                // The result is expected to come back through updateView.
                mListener.onGetBalance(new String[] {getArguments().getString(CARD_ID)}, (byte) 1);
                break;
        }
    }
}
