/*
 * Shows details of one card, looked up by the id argument. These include its account number, an
 * ERIP requisites line and, when the card is in the AppD8 wallet, the wallet's number suffix. Copy
 * and requisites clicks go through CardInfoCallback to CardInfoPresenter. The loadImage binding
 * adapter fills in card images for the layout.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.pelvolin.d8lib.AppD8;
import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.cards.interfaces.CardInfoCallback;
import com.pelvolin.solutionbank.cards.presenters.CardInfoPresenter;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.databinding.FragmentCardInfoBinding;
import com.bumptech.glide.Glide;

public class FragmentCardInfo extends BaseSignedFragment<CardInfoPresenter>
        implements CardInfoCallback, CardInfoPresenter.CardInfoInterface {

    public static final String KEY_SEL = "_id";

    /**
     * Besides the id, sets the screen title and toolbar icon before the fragment is shown.
     */
    public static FragmentCardInfo newInstance(String cardID){
        FragmentCardInfo fragment = new FragmentCardInfo();
        Bundle args = new Bundle();
        args.putString(KEY_SEL, cardID);
        fragment.setTitle(R.string.cards_about);
        fragment.setImgId(R.drawable.ic_card_info_white_cover);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCardInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_info, container, false);
        // The arguments are read without a null check, relying on newInstance having set them.
        ClCard clCard = getMainSys().findCardbyId(getArguments().getString(KEY_SEL));
        ClCardShet shetObj = null;
        if (clCard != null) {
            binding.setMCard(clCard);
            shetObj = getMainSys().findCardSByCardId(clCard.getId());
            if (shetObj != null) {
                binding.setShetNumber(shetObj.getId());
            }
        }

        final AppD8 appD8 = SolutionBankApplication.getAppD8();
        final View root = binding.getRoot();

        // The requisites are the account id, a slash and the last four characters of the masked
        // number; account 123 with a number ending 1234 gives 123/1234. The masked number must be
        // at least four characters long.
        if (shetObj != null && !TextUtils.isEmpty(clCard.getcMaskedNumber())) {
            root.findViewById(R.id.containerEripRequisites).setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.eripRequisites)).setText(shetObj.getId() + "/" +
                    clCard.getcMaskedNumber().substring(clCard.getcMaskedNumber().length() - 4));
            // The copy button reads the text back from the view at click time instead of capturing
            // the string built here.
            root.findViewById(R.id.eripRequisitesCopy).setOnClickListener(v ->
                    onCopyCLicked(((TextView) root.findViewById(R.id.eripRequisites)).getText().toString()));
        } else {
            root.findViewById(R.id.containerEripRequisites).setVisibility(View.GONE);
        }

        // The wallet row needs AppD8 to be present, its wallet created and this card's retail id
        // added. It then shows the element at index 1 of the card info list after a dot prefix.
        if (appD8 != null && appD8.isWalletCreate() && appD8.isCardAdded(clCard.getRetailCardId())) {
            root.findViewById(R.id.card_info_num_layout).setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.cardNumID)).setText(".... " + appD8.getCardInfo(clCard.getRetailCardId()).get(1));
        } else {root.findViewById(R.id.card_info_num_layout).setVisibility(View.GONE);}
        // The info icon listener is set whether or not the wallet row is visible, and it assumes
        // the host is a BaseActivity.
        root.findViewById(R.id.cardNumIDInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)getActivity()).showCardNumInfoDialog();
            }
        });
        binding.setCallback(this);
        return binding.getRoot();
    }

    /**
     * Binding adapter for the android:srcImg attribute. The card_faik drawable shows while loading
     * and again if loading fails.
     */
    @BindingAdapter("android:srcImg")
    public static void loadImage(ImageView view, String url){
        Glide.with(view.getContext())
                .load(url)
                .placeholder(R.drawable.card_faik)
                .error(R.drawable.card_faik)
                .into(view);
    }

    @Override
    public void onCopyCLicked(String copiedValue) {
        // Hands the value and the confirmation string to the presenter, which does the clipboard
        // work.
        getPresenter().copyValueToClipboard(copiedValue, getString(R.string.copied_to_clipboard));
    }

    @Override
    public void onClickGetRequisites(String cardHash) {
        getPresenter().showCardRequisites(cardHash);
    }

    @Override
    protected CardInfoPresenter initPresenter() {
        return new CardInfoPresenter(getController().getCardController(), this);
    }
}
