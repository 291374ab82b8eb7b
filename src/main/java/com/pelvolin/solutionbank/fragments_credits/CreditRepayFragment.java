/*
 * Repays a credit from a card the user chooses. The screen opens with the card id saved from an
 * earlier instance, or else the first repayment source the presenter offers. The amount is locked
 * to BYN and prefilled with the credit's current payment. The pay button checks the card, the
 * amount and the payment password, then passes the card id, credit id, password, currency and
 * amount to CreditPresenter.repayCredit. Card choice goes through the presenter's product dialog,
 * which reports back via onCardChanged.
 */
package com.pelvolin.solutionbank.fragments_credits;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.base.BaseItem;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.controls.AmountView;
import com.pelvolin.solutionbank.controls.ChangeCardControl;
import com.pelvolin.solutionbank.controls.PayPasswView;
import com.pelvolin.solutionbank.credits.CreditPresenter;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.DialogManager;

import java.util.List;

public class CreditRepayFragment extends BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, CreditPresenter> implements View.OnClickListener, CreditPresenter.CreditFragmentInterface {

    /**
     * Argument key for the credit id; getCredit resolves it to a ClCredit on demand.
     */
    private static final String ARG_CREDIT_ID = "arg_credit_id";
    /**
     * State key holding the chosen card id so that a recreated fragment keeps the user's choice.
     */
    private static final String KEY_CARD_ID = "key_card_id";

    private ChangeCardControl mCardSelector;
    private AmountView mAmountView;
    private PayPasswView mPayPasswView;

    private ClCredit mCredit;
    private ClCard mSourceCard;

    public static CreditRepayFragment newInstance(String creditId) {
        CreditRepayFragment fragment = new CreditRepayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CREDIT_ID, creditId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(R.string.credit_repayment);
        setImgId(R.drawable.credit_toolbar_cover);

        View view = inflater.inflate(R.layout.credit_repay_fragment, container, false);

        // A card restored here stops getSourceCard from replacing it with the default first
        // source.
        if (savedInstanceState != null) {
            String cardId = savedInstanceState.getString(KEY_CARD_ID);
            if (!TextUtils.isEmpty(cardId)) {
                mSourceCard = getMainSys().findCardbyId(cardId);
            }
        }

        mCardSelector = view.findViewById(R.id.ccc_source_card);
        mCardSelector.setCard(getSourceCard(), this, true);

        int valCur = enumCurrency.BYN.getCode();
        mAmountView = view.findViewById(R.id.amountView);
        mAmountView.setLimits(getMainSys().getArrLimit());
        // Only BYN is offered, so the amount cannot be entered in another currency.
        mAmountView.setAvailableCurrencies(new int[]{valCur});
        mAmountView.setValue(getCredit().getCurrentPaymentAmount());
        mAmountView.setCurrency(valCur);

        mPayPasswView = view.findViewById(R.id.payPasswView);
        // The help button is shown only to users who have not set a payment password yet, and it
        // explains what that password is.
        if (getMainSys().getUser().isPassExists()) {
            mPayPasswView.setHelpButtonVisible(false);
        } else {
            mPayPasswView.setHelpButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogManager.showAlertMessage(getActivity(), R.string.payPassAbout);
                }
            });
            mPayPasswView.setHelpButtonVisible(true);
        }

        view.findViewById(R.id.button_pay).setOnClickListener(this);

        return view;
    }

    @Override
    public void showConditionOrderCredit() {
    }

    /**
     * The credit is looked up once and cached. While the lookup returns null, it is run again on
     * each call.
     */
    public ClCredit getCredit() {
        if (mCredit == null) {
            mCredit = getMainSys().findCreditbyId(getArguments().getString(ARG_CREDIT_ID));
        }

        return mCredit;
    }

    @Override
    public void onViewUpdate() {
    }

    @Override
    public void setItems(List<BaseItem> items) {
    }

    @Override
    public void showDialog(String title, String message) {
    }

    /**
     * Looks the selected card up again by its id so the selector shows a fresh balance.
     */
    @Override
    public void updateCardBalance() {
        mCardSelector.setCard(getMainSys().findCardbyId(mCardSelector.getCard()), this, true);
    }

    /**
     * Only a nonzero tag opens the product chooser for this credit; tag 0 does nothing.
     */
    @Override
    public void changeCard(String cardId, int tag) {
        if (tag != 0) {
            getPresenter().showChooseProductDialog(getCredit().getId());
        }
    }

    @Override
    public void onClick(View v) {
        // The checks do not stop at the first failure, so the user sees every problem at once, and
        // no payment is sent unless all pass.
        if (v.getId() == R.id.button_pay) {
            boolean isDataScuccess = true;
            if (getSourceCard() == null || !getSourceCard().isValid()) {
                isDataScuccess = false;
                DialogManager.showAlertMessage(getActivity(), R.string.cardPrioritetIsEmpty);
            }
            // every field is checked so that each one shows its own error
            if (!mAmountView.tstFiled()) {
                isDataScuccess = false;
            }
            if (!mPayPasswView.tstFiled()) {
                isDataScuccess = false;
            }
            if (isDataScuccess && getCredit() != null) {
                int valcode = mAmountView.getAmount().getCurrency();
                double amount = mAmountView.getAmount().getValue();
                getPresenter().repayCredit(getSourceCard().getId(), getCredit().getId(), mPayPasswView.getText(true), valcode, amount);
            }
        }
    }

    @Override
    protected CreditPresenter initPresenter() {
        return new CreditPresenter(getController().getCreditController(), this);
    }

    /**
     * An id that matches no card is ignored, so the current source stays selected.
     */
    @Override
    public void onCardChanged(String cardId) {
        ClCard card = getMainSys().findCardbyId(cardId);
        if (card != null) {
            mSourceCard = card;
            mCardSelector.setCard(card, this, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selector's current card id, which onCreateView reads back under KEY_CARD_ID.
        outState.putString(KEY_CARD_ID, mCardSelector.getCard());
    }

    /**
     * Defaults to the first entry from the presenter's repayment sources for this credit; if that
     * list is null or empty the result stays null.
     */
    private ClCard getSourceCard() {
        if (mSourceCard == null) {
            List<ClProductItem> items = getPresenter().getItemsToRepayFrom(getCredit().getId());
            if (items != null && !items.isEmpty()) {
                mSourceCard = getMainSys().findCardbyId(items.get(0).getId());
            }
        }
        return mSourceCard;
    }
}
