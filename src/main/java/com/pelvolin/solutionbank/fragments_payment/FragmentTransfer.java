/*
 * Builds and runs a money-transfer screen whose layout and checks depend on a transfer type byte
 * taken from the fragment arguments. Types 5 and 8 show a target card resolved from the app's card
 * data, type 7 sends to a client found by phone, and other types take a typed card number. Source
 * and target are cached lazily in mSourceCard and mForeignCardId and kept in step by
 * selectSourceCard and selectCardTo, which swap cards when both sides would match and then realign
 * the amount currency and limits. The shared ClAmount control is created on first use inside
 * amountContainer, so initView must run first. The transfer button checks cards and fields through
 * testFields before handing the request to TransferPresenter.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAmount;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCodeField;
import com.pelvolin.solutionbank.classes.classes_plategi.ClLimit;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.controls.ChangeCardControl;
import com.pelvolin.solutionbank.controls.PhoneLayout;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.interfaces.SelectCurrencyListener;
import com.pelvolin.solutionbank.transfers.models.ClForeignCard;
import com.pelvolin.solutionbank.transfers.models.ForeignClient;
import com.pelvolin.solutionbank.transfers.presenters.TransferPresenter;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

/**
 * Фрагмент для перевода
 */

public class FragmentTransfer extends BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, TransferPresenter>
        implements View.OnClickListener, SelectCurrencyListener, TransferPresenter.TransferFragmentInterface,
        PhoneLayout.PhoneLayoutInterface {

    /**
     * Root of the inflated layout; testFields starts its recursive walk here, so it must be set by
     * initView before any validation or limit update runs.
     */
    private View view;

    /**
     * Limit kinds passed to getRefObj in updateLimits: OWN for types 5 and 8, OUT for every other
     * type.
     */
    public static final int OUT_CARDT_TRANSFER_LIMIT_TYPE = 0;
    public static final int OWN_CARDT_TRANSFER_LIMIT_TYPE = 1;
    /**
     * Cached source card, filled lazily by getSourceCard and replaced by selectSourceCard or
     * restored state.
     */
    private ClCard mSourceCard;

    private ClAmount clAmount;

    private ClCodeField clCodeField;
    private CheckBox checkBoxAutoPay;

    /**
     * Argument keys; CARD_ID and CARD_TO_ID below are reused as keys in the saved instance state.
     */
    public static String ARG_TRANSFER_TYPE = "arg_transfer_type";
    public static String ARG_FOREIGN_CLIENT = "arg_foreign_client";

    private ChangeCardControl fromCardView, toCardView;
    private LinearLayout amountContainer;
    private Button btnNext;

    public static String CARD_ID = "card_id";

    public static String CARD_TO_ID = "card_to_id";
    private TextView cardNumber;
    private TextInputLayout cardNumberInputLayout;

    /**
     * -1 marks "not read yet"; getTransferType replaces it with the argument value on first call.
     */
    private byte mTransferType = -1;

    @Override
    public void onContactButtonClick(TextView target) {

    }

    //forign user fields
    private TextView mPhoneView, mFIOView;
    private ForeignClient mForeignClient;
    /**
     * Target card id for every transfer type, not only foreign ones; getTargetCardId fills it
     * lazily and the selection methods overwrite it.
     */
    private String mForeignCardId;
    public static final String KEY_FOREIGN_FIXED = "arg_foreign_fixed";
    public static final String KEY_FOREIGN_CURRENCY = "arg_foreign_currency";

    /**
     * Set once the user picks the recipient's card by hand; while set, a currency change of the
     * source card no longer swaps the type 7 target.
     */
    private boolean mIsForeignCardFixed = false;
    /**
     * Currency code of the chosen recipient card; 0 means none chosen yet.
     */
    private int mSelectedCurrency = 0;
    public static final String KEY_AMOUNT = "key_amount";

    /**
     * Reads the client from the arguments only once; later values come from onGotForeignClient or
     * restored state.
     */
    private ForeignClient getForeignClient() {

        if (mForeignClient == null) {
            mForeignClient = getArguments().getParcelable(ARG_FOREIGN_CLIENT);
        }
        return mForeignClient;
    }

    /**
     * Type 8 stores the given id under CARD_TO_ID instead of CARD_ID, so the source card then
     * falls back to the first valid card in getSourceCard.
     */
    public static FragmentTransfer newInstance(byte currentTransferType, String cardId,
                                               ForeignClient foreignClient) {
        boolean isHomeApp = (currentTransferType == 8);

        Bundle args = new Bundle();
        args.putString(isHomeApp ? CARD_TO_ID : CARD_ID, cardId);
        args.putParcelable(ARG_FOREIGN_CLIENT, foreignClient);
        args.putByte(ARG_TRANSFER_TYPE, currentTransferType);
        FragmentTransfer fragmentPay = new FragmentTransfer();
        fragmentPay.setArguments(args);
        return fragmentPay;
    }

    private byte getTransferType() {
        if (mTransferType < 0) {
            mTransferType = getArguments().getByte(ARG_TRANSFER_TYPE);
        }
        return mTransferType;
    }

    private boolean isOwnTransfer(){
        return (getTransferType() == 5);
    }

    /**
     * Uses the id from the arguments if present, otherwise the first entry of the valid-card list;
     * stays null when neither yields a card.
     */
    private ClCard getSourceCard() {
        if (mSourceCard == null) {
            String id = getArguments().getString(CARD_ID);
            if (!TextUtils.isEmpty(id))
                mSourceCard = getMainSys().findCardbyId(id);
            else {
                List<ClCard> arrCards = getMainSys().getArrValidCard();
                if (arrCards != null && !arrCards.isEmpty())
                    mSourceCard = arrCards.get(0);
            }
        }
        return mSourceCard;
    }

    /**
     * Resolves the target id once per type and caches it in mForeignCardId, so later calls return
     * the cached value until something clears or overwrites it.
     */
    private String getTargetCardId() {
        byte transferType = getTransferType();
        switch (transferType) {
            case 5: {
                // Looks for a valid, visible, unexpired card that belongs to an account other than
                // the source card's account.
                if (mForeignCardId == null) {
                    String mSourceCardShetID = getMainSys()
                            .findCardSByCardId(getSourceCard().getId()).getId();
                    for (ClCardShet shet : getMainSys().getArrCardShets()) {
                        if (!mSourceCardShetID.equals(shet.getId()) &&
                                shet.getArrCards() != null) {
                            for (ClCard card : shet.getArrCards()) {
                                if (card.isValid() && card.isVisible() && card.getExpDateCountDay() > 0) {
                                    mForeignCardId = card.getId();
                                    break;
                                }
                            }
                        }
                    }
                }
                return mForeignCardId;
            }
            case 6: {
                // Reads the typed number with spaces removed, for example "1234 5678" gives
                // "12345678"; testFields clears the cache first so the current text is read again.
                if (TextUtils.isEmpty(mForeignCardId)) {
                    mForeignCardId = cardNumber.getText().toString().replace(" ", "");
                }
                return  mForeignCardId;
            }
            case 7: {
                // Uses the client's preferred card for the source card's currency code, or for
                // code 0 when there is no source card.
                if (mForeignCardId == null && getForeignClient() != null) {

                    mForeignCardId = getForeignClient().getPriorCardForCurrency(getSourceCard() != null
                            ? getSourceCard().getCurrency().getCode() : 0).getId();

                }
                return mForeignCardId;
            }
            case 8: {
                if (mForeignCardId == null) {
                    // CARD_TO_ID holds a card account id here; the account's first valid card
                    // becomes the target.
                    ClCardShet cs = getMainSys().findCardSbyId(getArguments().getString(CARD_TO_ID));
                    if (cs != null) {
                        ClCard cF = cs.getFirstValidCard(false);
                        if (cF != null)
                            mForeignCardId = cF.getId();
                    }
                }
                return mForeignCardId;

            }
            // Types without a rule only return what selection methods stored.
            default:
                return mForeignCardId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Saved state is restored before the layout is built, so the card lookups below see the
        // restored source, target and client.
        if (savedInstanceState != null) {
            String cardId = savedInstanceState.getString(CARD_ID);
            if (!TextUtils.isEmpty(cardId)) {
                mSourceCard = getMainSys().findCardbyId(cardId);
            }

            mForeignClient = savedInstanceState.getParcelable(ARG_FOREIGN_CLIENT);
            mIsForeignCardFixed = savedInstanceState.getBoolean(KEY_FOREIGN_FIXED, false);
            mSelectedCurrency = savedInstanceState.getInt(KEY_FOREIGN_CURRENCY, 0);

            String cardToId = savedInstanceState.getString(CARD_TO_ID);
            if (!TextUtils.isEmpty(cardToId)) {
                mForeignCardId = cardToId;
            }

        }

        int toolbarTitleResId = R.string.fragment_out_transfer_title;

        // Picks title and layout by type; every branch calls initView first because the views
        // found next live in its layout.
        switch (getTransferType()) {
            case 5:
            case 8: {
                if (getTransferType() == 8)
                    toolbarTitleResId = R.string.credit_repayment;
                else
                    toolbarTitleResId = R.string.fragment_own_transfer_title;

                initView(inflater, container, R.layout.fragment_transfer);

                toCardView = view.findViewById(R.id.cardTo);
                // Binds the resolved target card, and updateCurrency then makes the amount follow
                // that card's currency.
                selectCardTo(getMainSys().findCardbyId(getTargetCardId()));
                updateCurrency();

                break;
            }
            case 7: {
                initView(inflater, container, R.layout.fragment_transfer_phone);
                mPhoneView = view.findViewById(R.id.tv_phone);
                mFIOView = view.findViewById(R.id.tv_fio);
                cardNumber = view.findViewById(R.id.card_number);
                view.findViewById(R.id.tv_change).setOnClickListener(this);

                // getAmount is safe here because initView has already bound amountContainer.
                getAmount().drawCurrencySelector(amountContainer, this);
                // Passes the stored client back in; with an unchanged phone this keeps the cached
                // card and only refreshes the recipient views.
                onGotForeignClient(getSourceCard().getId(), getForeignClient());
                break;
            }
            default: {
                initView(inflater, container, R.layout.fragment_transfer_out);
                cardNumber = view.findViewById(R.id.card_number);
                cardNumberInputLayout = view.findViewById(R.id.edit1);

                // groups the entered card number in blocks of four digits
                cardNumber.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    // Regroups digits into blocks of four, e.g. "12345678" becomes "1234 5678";
                    // the listener is removed while setText runs so this method is not re-entered
                    // by its own change.
                    @Override
                    public void afterTextChanged(Editable s) {

                        cardNumberInputLayout.setError(null);
                        cardNumber.removeTextChangedListener(this);

                        // Cursor position is kept so the caret does not jump to the start after
                        // the text is replaced.
                        int originalCursorPosition = cardNumber.getSelectionStart();

                        String cardNumberReplaceAll = s.toString()
                                .replaceAll(" ", "");

                        int left = 0;
                        int counter = 0;

                        builder.setLength(0);

                        // left counts digits in the current block; reaching 5 inserts a space and
                        // starts a new block at 1.
                        while (counter < cardNumberReplaceAll.length()) {
                            left++;
                            if (left == 5) {
                                builder
                                        .append(" ");
                                left = 1;
                            }

                            builder
                                    .append(cardNumberReplaceAll.charAt(counter));
                            counter++;
                        }

                        cardNumber.setText(builder.toString());

                        int lengtn = cardNumber.getText().length();

                        // If the caret was at the end of the old text it goes to the end of the
                        // new one, otherwise it keeps its old index clamped to the new length.
                        if (s.length() == originalCursorPosition) {
                            ((TextInputEditText) cardNumber).setSelection(lengtn);
                        } else {
                            ((TextInputEditText) cardNumber).setSelection(originalCursorPosition >= lengtn ? lengtn : originalCursorPosition);

                        }

                        cardNumber.addTextChangedListener(this);
                    }
                });

                getAmount().drawCurrencySelector(amountContainer, this);
            }
        }

        // Title and cover image are set after the switch because type 8 alters both.
        setTitle(toolbarTitleResId);
        setImgId(getTransferType() == 8 ?
                R.drawable.credit_toolbar_cover :
                R.drawable.pay_and_transfer_cover);

        // Binding the source last lets selectSourceCard compare it with the target already
        // resolved above.
        selectSourceCard(getSourceCard());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On recreation the saved amount wins; only a fresh type 8 screen is prefilled with the
        // current payment of the credit tied to the target card's contract number.
        if(savedInstanceState != null){
            getAmount().setDoubleValue(savedInstanceState.getDouble(KEY_AMOUNT));
        }else{
            if (getTransferType() == 8) {
                ClCard card = getMainSys().findCardbyId(getTargetCardId());
                if (card != null) {
                    ClCredit credit = getMainSys().findCreditForCardAcc(card.getContractNumber());
                    if (credit != null) {
                        getAmount().setDoubleValue(credit.getCurrentPaymentAmount());
                    }
                }
            }
        }
    }

    /**
     * Inflates the given layout and binds the views all layouts share; the code field learns
     * whether a payment password exists.
     */
    private void initView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        view = inflater.inflate(layoutId, container, false);

        fromCardView = view.findViewById(R.id.cardFrom);

        checkBoxAutoPay = view.findViewById(R.id.checkBoxAutoPay);

        amountContainer = view.findViewById(R.id.amountLayout);

        clCodeField = new ClCodeField();
        clCodeField.drawControl(inflater, view.<LinearLayout>findViewById(R.id.code_field_layout),
                getMainSys().getUser().isPassExists(), mListener);

        btnNext = view.findViewById(R.id.btnTransfer);
        btnNext.setOnClickListener(this);

        // Type 8 relabels the button to pay.
        if(getTransferType() == 8)
            btnNext.setText(getString(R.string.btnPay));
    }

    /**
     * Acts only when the card differs from the one shown; hasCurrencyChanged is true only if a
     * previous card existed with a different currency code.
     */
    public void selectSourceCard(ClCard cardSource) {
        boolean hasCurrencyChanged = false;
        if (cardSource != null &&
                (fromCardView.getCard() == null || !fromCardView.getCard().equals(cardSource.getId()))) {

            ClCard previousSourceCard = null;
            if (fromCardView.getCard() != null) {
                previousSourceCard = getMainSys().findCardbyId(fromCardView.getCard());
            }

            if (!(previousSourceCard == null ||
                    (previousSourceCard.getCurrency().getCode() == cardSource.getCurrency().getCode()))) {
                hasCurrencyChanged = true;
            }

            mSourceCard = cardSource;
            fromCardView.setCard(cardSource, FragmentTransfer.this, true);

            // Own transfer where the new source equals the target: the old source becomes the
            // target, so the two cards swap places.
            if (isOwnTransfer() && previousSourceCard != null &&
                    !TextUtils.isEmpty(getTargetCardId()) &&
                    getTargetCardId().equals(cardSource.getId())) {
                selectCardTo(previousSourceCard);
            } else if (isOwnTransfer()) {
                // Own transfer where the source and target share one account: the first card for
                // own transfers from another contract becomes the target.
                String contractNumber = cardSource.getContractNumber();
                if (contractNumber != null
                        && contractNumber.equals(getMainSys().findCardSByCardId(getTargetCardId()).getId())) {
                    for (ClCard card : getMainSys().getCardForOwnTransfer()) {
                        if (!card.getContractNumber().equals(contractNumber)) {
                            selectCardTo(card);
                            break;
                        }
                    }
                }
            } else if (getTransferType() == 7 &&
                    hasCurrencyChanged && !isForeignCardFixed()) {
                // Type 7 with a new source currency and no hand-picked card: switches to the
                // recipient's preferred card in that currency.
                onForeignCardChanged(getForeignClient().getPriorCardForCurrency(cardSource.getCurrency().getCode()).getId(), false);
            } else if (getTransferType() == 6) {
                // Type 6: the amount currency follows the source card only when it is BYN, USD or
                // EUR.
                int[] currencyArray = getCurrencyArray();
                for (int currency : currencyArray) {
                    if (mSourceCard.getCurrency().getCode() == currency) {
                        getAmount().setCurrency(mSourceCard.getCurrency().getCode());
                        getAmount().updateCurrencyView(amountContainer);
                    }
                }

            }

            // Runs after every branch so the amount currency and limits match the final pair of
            // cards.
            updateCurrency();
        }
    }

    /**
     * Stores the target both in the arguments and in the cache, so later getTargetCardId calls for
     * type 8 also see it.
     */
    public void selectCardTo(ClCard cardTo) {
        if (cardTo != null) {
            String currentTo = getTargetCardId();
            getArguments().putString(CARD_TO_ID, cardTo.getId());
            mForeignCardId = cardTo.getId();
            toCardView.setCard(cardTo, FragmentTransfer.this, true);

            // Picking the current source as target makes the old target the new source, swapping
            // the pair.
            if (isOwnTransfer() && getSourceCard() != null && getSourceCard().getId().equals(cardTo.getId())) {
                selectSourceCard(getMainSys().findCardbyId(currentTo));
            }

            updateCurrency();
        }
    }
    /**
     * Loads the min and max limit for the amount's currency from the reference data, then clears
     * field errors.
     */
    private void updateLimits(ClAmount clAmountData) {
        if (getMainSys() != null) {
            ClLimit clLimit = getMainSys().getRefObj(isOwnTransfer()
                    || getTransferType() == 8
                    ? OWN_CARDT_TRANSFER_LIMIT_TYPE : OUT_CARDT_TRANSFER_LIMIT_TYPE,
                    clAmountData.getCurrency());

            if (clLimit != null) setAmountLimit(clLimit);

            // resetError true only clears error hints on every input layout, without validating.
            testFields(view, false, true);
        }
    }

    /**
     * Transfer checks run in order: system and arguments present, payment password set up, source
     * present and valid, for types 5 and 8 target valid, then field validation; any failure stops
     * with a message or prompt.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTransfer: {
                ClMainSys mainSys = getMainSys();

                if (mainSys == null) return;
                if (getArguments() == null) return;

                // Without a payment password the user is sent to create one instead of
                // transferring.
                if (!mainSys.getUser().isPassExists()) {
                    mListener.setUpPayPass();
                    return;
                }

                ClCard cardSource = getSourceCard();
                if (cardSource == null) {
                    DialogManager.showAlertMessage(getActivity(), R.string.cards);
                    return;
                }

                if (!cardSource.isValid()) {
                    DialogManager.showAlertMessage(getActivity(), R.string.blockCard);
                    return;
                }

                if ((isOwnTransfer() ||  getTransferType() == 8)) {
                    ClCard card = mainSys.findCardbyId(getTargetCardId());
                    if (!card.isValid()) {
                        DialogManager.showAlertMessage(getActivity(), R.string.blockCard);
                        return;
                    }
                }

                // resetIfError true makes type 6 re-read and check the typed card number before
                // the request.
                if (testFields(view, true, false)) {

                    // In demo mode the request is not sent.
                    if (!mListener.onDemoMode(null))
                        getPresenter().transfer(getSourceCard().getId(), getTargetCardId(),
                                getAmount().getValue(), getAmount().getCurrency(),
                                clCodeField.getText(true),
                                getTransferType(),
                                checkBoxAutoPay.isChecked());

                }
                break;
            }
            // Opens the recipient options with the current source, client and selected currency.
            case R.id.tv_change:
                getPresenter().showForeignOptions(getSourceCard() != null ? getSourceCard().getId() : null,
                        getForeignClient(), mSelectedCurrency);
                break;
        }
    }

    /**
     * For types 5 and 8 the amount currency is forced to the target card's currency, then limits
     * for that currency are reloaded.
     */
    private void updateCurrency() {

        if ((isOwnTransfer() || getTransferType() == 8) &&
                !TextUtils.isEmpty(getTargetCardId())) {

            ClCard cardTo = getMainSys().findCardbyId(getTargetCardId());

            getAmount().setCurrency(cardTo.getCurrency().getCode());
            getAmount().updateCurrencyView(amountContainer);

            updateLimits(getAmount());
        }

    }

    /**
     * Limits default to 0 when none are given; max is set before min.
     */
    private void setAmountLimit(ClLimit clLimit) {

        double minAmount = 0;

        double maxAmount = 0;

        if (clLimit != null) {
            minAmount = clLimit.getMinLimit();
            maxAmount = clLimit.getMaxLimit();
        }

        getAmount().setMax(maxAmount);
        getAmount().setMin(minAmount);
    }

    /**
     * Validates the type-specific target, then walks the view tree and tests the code field and
     * amount; resetError mode only clears error hints on input layouts.
     */
    private boolean testFields(View v, boolean resetIfError, boolean resetError) {
        boolean res = true;

        switch (getTransferType()) {
            // For type 6 the cached number is dropped so getTargetCardId reads the field again,
            // then it must be non-empty and pass Utils.checkCardNumber.
            case 6: {
                if(resetIfError) {
                    mForeignCardId = null;
                    String cardOut = getTargetCardId();
                    if (TextUtils.isEmpty(cardOut)) {
                        cardNumberInputLayout.setError(getString(R.string.eror_empty_field));
                        res = false;
                    } else {
                        if (!Utils.checkCardNumber(cardOut)) {
                            cardNumberInputLayout.setError(getString(R.string.invalid_card_number));
                            res = false;
                        }
                    }
                }
                break;
            }
            // Type 7 only needs a resolved recipient card id.
            case 7: {
                if (TextUtils.isEmpty(getTargetCardId()))
                    res = false;
                break;
            }
        }

        if (res && v instanceof ViewGroup) {
            // Chooses which edit text id to look for by the container id: edtMain or til_payField
            // map to tiet_payField, amount_container or amountLayout map to edtAmount, anything
            // else to edtName.
            int tagIdToSet = v.getId() == R.id.edtMain || v.getId() == R.id.til_payField ?
                    R.id.tiet_payField : v.getId() == R.id.amount_container
                    || v.getId() == R.id.amountLayout ? R.id.edtAmount: R.id.edtName;

            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);

                if (child instanceof TextInputLayout) {
                    TextInputEditText editText = child.findViewById(tagIdToSet);

                    if (editText == null)
                        editText = child.findViewById(R.id.edtName);

                    TextInputLayout til = ((TextInputLayout) child);

                    // Clearing errors skips validation for this input layout.
                    if (resetError) {
                        til.setError(null);
                        continue;
                    }

                    // The tag marks what the field is: -2 is the code field and -1 the amount;
                    // other tags are not checked here.
                    if (editText != null && editText.getTag() != null) {
                        int value = (int) editText.getTag();
                        switch (value) {
                            case -2:
                                if (!clCodeField.tstFiled()) return false;
                                break;
                            case -1:
                                if (!getAmount().tstFiled()) return false;
                                break;
                        }

                    }
                } else if (child instanceof ViewGroup) {
                    // Nested groups are searched with resetIfError false, so the type 6 number
                    // check runs only at the top level, and any failing child stops the walk.
                    if (!testFields(child, false, resetError))
                        return false;
                }
            }
        }

        return res;
    }

    /**
     * Disables the transfer button; unLockUI re-enables it.
     */
    @Override
    public void lockUI() {
        btnNext.setEnabled(false);
    }

    @Override
    public void unLockUI() {
        btnNext.setEnabled(true);
    }

    /**
     * Refreshes balances shown for the source card and, for types 5 and 8 which show a target
     * view, for the target card.
     */
    @Override
    public void updateCardBalance() {
        if (fromCardView != null && fromCardView.getCard() != null) {
            fromCardView.updateBalance(getMainSys().findCardbyId(fromCardView.getCard()));
        }
        if ((getTransferType() == 5
                || getTransferType() == 8)
                && toCardView.getCard() != null) {
            toCardView.updateBalance(getMainSys().findCardbyId(toCardView.getCard()));
        }
    }

    @Override
    public void onCurrencyClick() {
        mListener.onSelectCurrency(getCurrencyArray());
    }

    /**
     * Fixed list offered in the currency picker and used by the type 6 check in selectSourceCard:
     * BYN, USD, EUR.
     */
    private int[] getCurrencyArray() {
        return new int[] {
                enumCurrency.BYN.getCode(),
                enumCurrency.USD.getCode(),
                enumCurrency.EUR.getCode()
        };
    }

    //--------------------------------Foreign transfer---------------------------------------------
    @Override
    public void onContactSelected(int phonesSize, String phone) {

            // Passes the chosen phone and the source card id to the presenter's phone dialog.
            getPresenter().showPhoneDialog(getSourceCard().getId(), phone);

    }

    /**
     * Ignored for own transfers, where the currency follows the target card instead.
     */
    public void setCurrency(int currencyCode) {
        if (!isOwnTransfer() && getAmount() != null) {
            getAmount().setCurrency(currencyCode);
            getAmount().updateCurrencyView(amountContainer);
            updateLimits(getAmount());
        }
    }

    @Override
    public void changeCard(String sbId, int viewId) {
        // Uses the target card's account for type 8 and the source card's account otherwise,
        // passing its id to the chooser.
        ClCardShet currentShet = getMainSys().findCardSByCardId(
                getTransferType() == 8 ?
                        getTargetCardId() : getSourceCard().getId());
        switch (viewId) {
            case R.id.cardFrom:
                getPresenter().showChooseProductDialog(getTransferType(),
                        currentShet != null ? currentShet.getId() : null, true);
                break;
            case R.id.cardTo:
                // The target of type 8 is picked in the product dialog; other types ask the
                // listener for payment fields.
                if (getTransferType() == 8) {
                    getPresenter().showChooseProductDialog(getTransferType(),
                            currentShet != null ? currentShet.getId() : null, false);
                } else {
                    mListener.getPayFields(1, "",
                            currentShet != null ? currentShet.getId() : null, null, null);
                }
                break;
        }
    }

    /**
     * A client with a different phone resets the hand-picked flag and cached card, so
     * getTargetCardId picks the new client's preferred card.
     */
    @Override
    public void onGotForeignClient(String clientId, ForeignClient client) {

        if (getForeignClient() != null && !getForeignClient().getPhoneNum().equals(client.getPhoneNum())) {
            mIsForeignCardFixed = false;
            mForeignCardId = null;
        }

        mForeignClient = client;
        onForeignCardChanged(getTargetCardId(), false);

    }

    /**
     * For types other than 8 the id is a recipient card: it is cached, its currency drives the
     * amount and the recipient views refresh.
     */
    @Override
    public void onForeignCardChanged(String cardId, boolean isManualChange) {
        if (!TextUtils.isEmpty(cardId)) {
            if (!(getTransferType() == 8)) {
                // Only hand-picked cards are fixed against later automatic swaps in
                // selectSourceCard.
                if (isManualChange) mIsForeignCardFixed = true;
                mForeignCardId = cardId;
                ClForeignCard card = getForeignClient().findCardById(cardId);
                if (card != null) {
                    mSelectedCurrency = card.getCurrency().getCode();
                    setCurrency(mSelectedCurrency);
                }
                updateForeignClientInfo();
            } else {
                // For type 8 the id is taken as one of the app's own cards and set as target.
                selectCardTo(getMainSys().findCardbyId(cardId));
            }

        }
    }

    /**
     * Codes of 0 or below, or equal to the current one, are ignored; otherwise the recipient's
     * preferred card in that currency counts as a hand pick.
     */
    @Override
    public void onForeignCurrencyChanged(int currencyCode) {
        if (currencyCode > 0 && mSelectedCurrency != currencyCode) {
            ClForeignCard selectedCard = getForeignClient().getPriorCardForCurrency(currencyCode);
            if (selectedCard != null) {
                onForeignCardChanged(selectedCard.getId(), true);
            }
        }
    }

    private boolean isForeignCardFixed() {
        return mIsForeignCardFixed;
    }

    private void updateForeignClientInfo() {
        if (getForeignClient() != null) {
            mPhoneView.setText(getForeignClient().getPhoneNum());
            // Shows first name, middle name and last initial, e.g. "A", "B", "Cde" become "A B
            // C."; missing parts are left empty.
            mFIOView.setText(String.format("%s %s %s.", getForeignClient().getFirstName() != null ? getForeignClient().getFirstName() : "",
                    getForeignClient().getMiddleName() != null ? getForeignClient().getMiddleName() : "",
                    getForeignClient().getLastName() != null ? getForeignClient().getLastName().substring(0, 1) : ""));
            ClForeignCard card = getForeignClient().findCardById(getTargetCardId());
            if (card != null) {
                // Shows the masked card number with its currency name.
                cardNumber.setText(String.format("%s, %s", card.getcMaskedNumber(), card.getCurrency().name()));
            }
        }
    }

    /**
     * The presenter drives transfers through the controller's transfer controller and calls back
     * into this fragment.
     */
    @Override
    protected TransferPresenter initPresenter() {
        return new TransferPresenter(getController().getTransferController(), this);
    }

    /**
     * Saves source, target, client, hand-pick flag, selected currency and amount; onCreateView
     * restores all but the amount, which onViewCreated sets back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CARD_ID, getSourceCard().getId());
        outState.putString(CARD_TO_ID, getTargetCardId());
        outState.putParcelable(ARG_FOREIGN_CLIENT, getForeignClient());
        outState.putBoolean(KEY_FOREIGN_FIXED, isForeignCardFixed());
        outState.putInt(KEY_FOREIGN_CURRENCY, mSelectedCurrency);
        outState.putDouble(KEY_AMOUNT, getAmount().getValue());
    }

    //-----------------------------------End Foreign transfer---------------------------------------

    private ClAmount getAmount() {
        // Creates the amount control once with BYN as default currency and draws it into
        // amountContainer, so it must not run before initView; limits are loaded right after
        // creation.
        if (clAmount == null) {
            clAmount = new ClAmount(true, 0, enumCurrency.BYN.getCode(),true);
            clAmount.drawControl(LayoutInflater.from(amountContainer.getContext()), amountContainer);
            updateLimits(clAmount);
        }
        return clAmount;
    }
}
