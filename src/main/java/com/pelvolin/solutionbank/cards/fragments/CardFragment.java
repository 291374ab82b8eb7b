/*
 * Shows one card in a card view: image, masked number, expiry date, name and a balance line whose
 * text and color reflect whether the card is valid and has its balance loaded. getCard resolves
 * the card lazily, from the host's ClMainSys under MainActivity and otherwise from the parcelled
 * copy in the arguments. Taps act only inside MainActivity, where they request a balance or open
 * another screen for the card. updateUI can be called again later to refresh the name and the
 * balance line.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.MainActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.interfaces.CardViewPageFragment;
import com.pelvolin.solutionbank.utils.Utils;
import com.bumptech.glide.Glide;

public class CardFragment extends Fragment implements View.OnClickListener, CardViewPageFragment {
    private TextView txtName, txtAmount;

    private CardView mCardView;

    private ClCard mCard;

    private static final String ARG_ID = "_id";
    private static final String ARG_HIDE = "_hide";
    private static final String ARG_CARD = "_card";

    public CardFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both the card id and a parcelled copy. Which of the two is used depends on the host
     * activity when getCard runs.
     */
    public static CardFragment newInstance(ClCard cardObj) {
        CardFragment fragment = new CardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, cardObj.getId());
        args.putParcelable(ARG_CARD, cardObj);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, plus a flag that, when true, strips the compound drawables from
     * the name view after inflation.
     */
    public static CardFragment newInstance(ClCard cardObj, boolean isHide) {
        CardFragment fragment = new CardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, cardObj.getId());
        args.putBoolean(ARG_HIDE, isHide);
        args.putParcelable(ARG_CARD, cardObj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_adapter, container, false);
        mCardView = v.findViewById(R.id.cardView);
        // The maximum elevation is scaled from the current one; an elevation of 2 gives a maximum
        // of 14.4.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * 7.2f);
        ImageView imageView = v.findViewById(R.id.imageView1);
        txtName = v.findViewById(R.id.txtCardName);
        txtName.setOnClickListener(this);
        TextView txtMaskedNumber = v.findViewById(R.id.txtMaskedNumber);
        TextView txtDate = v.findViewById(R.id.txtDate);
        txtAmount = v.findViewById(R.id.txtAmount);

        if (getCard() != null){
            // If the image URL fails to load, an NFC-pay card falls back to one drawable and any
            // other card to the generic card drawable.
            Glide.with(getActivity())
                                .load(getCard().getImgUrl())
                                .crossFade()
                                .fitCenter()
                                .error(getCard().getNfcPay() ? R.drawable.visa_virtuon : R.drawable.new_card)
                                .into(imageView);
            txtMaskedNumber.setText(getCard().getcMaskedNumber());
            txtDate.setText(getCard().getExpDt());
            // Expired dates are shown in red only when the host is MainActivity.
            if (getCard().isExpired() && getActivity() instanceof MainActivity)
                txtDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorRed));

            imageView.setOnClickListener(this);
            txtAmount.setOnClickListener(this);

            updateUI(getCard());
        }
        // The hide flag defaults to false, so the single-argument factory keeps the name's
        // drawables.
        if (getArguments() != null && getArguments().getBoolean(ARG_HIDE, false))
            txtName.setCompoundDrawables(null, null, null, null);
        return v;
    }

    @Override
    public String getCardId() {
        return getCard().getId();
    }

    @Override
    public CardView getCardView() {
        return mCardView;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing outside MainActivity or when no card resolves.
        if (getActivity() instanceof MainActivity && getCard() != null){
            switch (v.getId()){
                case R.id.imageView1:
                case R.id.txtAmount:
                    // A balance request is sent only for a valid card whose balance is not yet
                    // loaded, so tapping an amount that is already shown does nothing.
                    if (getCard().isValid() && !getCard().isBalState())
                        ((MainActivity)getActivity()).onGetBalance(new String[]{getCard().getId()}, (byte) 0);
                    break;
                case R.id.txtCardName:
                    ((MainActivity)getActivity()).onNextFragment((byte) 101, getCard().getId());
                    break;
            }
        }
    }

    /**
     * Does nothing until onCreateView has assigned txtName. Calls made before the view exists are
     * dropped, not queued.
     */
    public void updateUI(ClCard cardObj){
        if (txtName != null) {
            txtName.setText(cardObj.getFullName());
            if (cardObj.isValid()){
                txtAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                // With the balance loaded, the line shows no icon and the amount formatted with
                // the currency enum's name. Otherwise it shows a refresh icon beside a fixed
                // balance string, and a tap on it triggers the balance request in onClick.
                if (cardObj.isBalState()){
                    txtAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txtAmount.setText(Utils.formatCurrency(cardObj.getAmount(), cardObj.getCurrency().name()));
                }else {
                    txtAmount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_refresh_cover, 0, 0, 0);
                    txtAmount.setText(getString(R.string.balance1));
                }
            }else {
                // An invalid card shows a blocked label under MainActivity; under any other host
                // the amount line is removed from the layout.
                if (getActivity() instanceof MainActivity) {
                    txtAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txtAmount.setText(getString(R.string.block));
                    txtAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.cardBlockColor));
                }else {
                    txtAmount.setVisibility(View.GONE);
                }
            }
        }
    }

    private ClCard getCard(){
        // Under MainActivity the card comes only from ClMainSys, looked up by id. If the main sys
        // is null, mCard stays null and the lookup is tried again on the next call. Other hosts
        // use the parcelled card. A card, once found, is cached.
        if (mCard == null && getArguments() != null && getActivity() instanceof MainActivity){
            ClMainSys clMainSys = ((MainActivity)getActivity()).getMainSys();
            if (clMainSys != null)
                mCard = clMainSys.findCardbyId(getArguments().getString(ARG_ID));
        }else if (mCard == null && getArguments() != null){
            mCard = getArguments().getParcelable(ARG_CARD);
        }
        return mCard;
    }
}
