/*
 * Shows the last step of opening a deposit. It renders the deposit's amount and period inputs, a
 * code field, a payment-source picker and, for zero deposits, a bank-division picker, then turns
 * the entered values into a request passed to the listener's onNextFragment. Arguments packed by
 * newInstance are read back in onCreate and lazily through getAttributes and getDivisions, and
 * onCreateView builds the controls from them. calcPercent rereads the tagged input views, looks up
 * a rate in the percent table and writes it into the next button's caption. On the next button,
 * onClick validates the inputs, then builds either a Gson-serialized current-account request or a
 * hand-built JSON request for a card or zero deposit, with isZeroDeposit switching off the amount,
 * payment-source and card checks throughout.
 */
package com.pelvolin.solutionbank.fragments_deposits;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import com.pelvolin.solutionbank.MainActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCodeField;
import com.pelvolin.solutionbank.classes.depo.ClDepoAttr;
import com.pelvolin.solutionbank.classes.depo.ClDepoDescr;
import com.pelvolin.solutionbank.classes.depo.ClDepoMain;
import com.pelvolin.solutionbank.classes.depo.ClDepoPercentCol;
import com.pelvolin.solutionbank.classes.depo.ClDepoPercentRow;
import com.pelvolin.solutionbank.classes.depo.ClDepoRestrict;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.controls.ChangeCardControl;
import com.pelvolin.solutionbank.deposits.BankDivisionModel;
import com.pelvolin.solutionbank.deposits.SelectDivisionPresenter;
import com.pelvolin.solutionbank.dialog.DlgChoice;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.fragments_deposits.data.OpenDepositFromCurrentAccount;
import com.pelvolin.solutionbank.fragments_deposits.mapper.OpenDepositMapper;
import com.pelvolin.solutionbank.interfaces.INewDepoAdapter;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDepoNewLast extends FragmentBase implements View.OnClickListener, INewDepoAdapter,
SelectDivisionPresenter.SelectionCallback<Long> {

    /**
     * Bundle keys under which newInstance stores its arguments; onCreate, getAttributes,
     * getDivisions and the public getters read them back with these same keys.
     */
    private static final String ARG_ATTRIBUTES = "_arg_attributes";
    private static final String ARG_DIVISIONS = "arg_divisions";
    private static final String ARG_DEPOSIT_DESCRIPTION = "deposit_description";
    private static final String ARG_CURRENCY = "_currency";
    private static final String ARG_PRODUCT_CODE = "_product_code";
    private static final String ARG_NAME = "name";
    private static final String ARG_OFFER = "offerUrl";
    private static final String ARG_PERCENTS = "percentRows";
    private static final String ARG_IS_ZERO = "_is_zero";
    /**
     * Attribute codes and types matched against attribute codes and view tags; both are
     * upper-cased or compared ignoring case first, so matching never depends on the case the
     * server sent.
     */
    public static final String DBODEPNUM = "DBODEPNUM";
    public static final String AMOUNT = "AMOUNT";
    public static final String LIST = "LIST";
    public static final String PERIOD = "PERIOD";
    public static final String LTCONTRACTNUM = "LTCONTRACTNUM";
    public static final String ATTRIBUTE_CODE = "attributeCode";
    public static final String ATTRIBUTE_TYPE = "attributeType";
    public static final String ATTRIBUTE_VALUE = "attributeValue";

    private LinearLayout container;
    private TextView divisionView;
    private TextInputLayout tilDivision;
    private LinearLayout divisionContainer;
    private String offerUrl;
    private Button btnNext;

    /**
     * Attribute list filled lazily by getAttributes; read it through that getter, because the
     * field itself can still be null after onCreate.
     */
    private ArrayList<ClDepoAttr> arrayList;
    private ArrayList<ClDepoPercentRow> percentRows;
    private int currencyCode;
    /**
     * Chosen division id, where any negative value means none is chosen; for a zero deposit the
     * next button stops while it is negative.
     */
    private long mDivisionId = -1;

    private long productCode;
    private String name;
    private ChangeCardControl changeCardControl;
    private List<BankDivisionModel> divisions;
    private View mChildView;

    private ClCodeField clCodeField;
    /**
     * True for a deposit opened without funds: no amount control and no payment source are shown,
     * the amount is sent as "0", and a division must be chosen.
     */
    private boolean isZeroDeposit;

    public FragmentDepoNewLast() {
    }

    /**
     * Packs every input into the argument bundle so the fragment can be recreated from it. Each
     * list is cast to ArrayList before being stored, so callers must pass ArrayList instances or
     * null, since any other List implementation makes the cast throw ClassCastException.
     */
    public static FragmentDepoNewLast newInstance(List<ClDepoAttr> arrayList, int currencyCode, long depositCode,
                                                  List<ClDepoPercentRow> percentRows, String name, List<ClDepoDescr> depoDescrs,
                                                  String offerUrl, boolean isZeroDepo, List<BankDivisionModel> divisions) {
        FragmentDepoNewLast fragment = new FragmentDepoNewLast();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DEPOSIT_DESCRIPTION, (ArrayList<? extends Parcelable>) depoDescrs);
        args.putParcelableArrayList(ARG_ATTRIBUTES, (ArrayList<? extends Parcelable>) arrayList);
        args.putParcelableArrayList(ARG_PERCENTS, (ArrayList<? extends Parcelable>) percentRows);
        args.putInt(ARG_CURRENCY, currencyCode);
        args.putLong(ARG_PRODUCT_CODE, depositCode);
        args.putString(ARG_NAME, name);
        args.putString(ARG_OFFER, offerUrl);
        args.putBoolean(ARG_IS_ZERO, isZeroDepo);
        args.putParcelableArrayList(ARG_DIVISIONS, (ArrayList<? extends Parcelable>) divisions);
        fragment.setArguments(args);
        fragment.setTitle(R.string.noDepo2);
        fragment.setImgId(R.drawable.depo_bar_icon_cover);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments keeps every field at its default.
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        // The attribute list is assigned here only when the fragment is being recreated; on first
        // creation getAttributes fills it lazily from the same bundle key.
        if(savedInstanceState != null)
            arrayList = bundle.getParcelableArrayList(ARG_ATTRIBUTES);
        percentRows = bundle.getParcelableArrayList(ARG_PERCENTS);
        currencyCode = bundle.getInt(ARG_CURRENCY);
        productCode = bundle.getLong(ARG_PRODUCT_CODE);
        name = bundle.getString(ARG_NAME);
        offerUrl = bundle.getString(ARG_OFFER);
        isZeroDeposit = bundle.getBoolean(ARG_IS_ZERO, false);
        divisions = bundle.getParcelableArrayList(ARG_DIVISIONS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_depo_last, container, false);
        this.container = view.findViewById(R.id.linearLayout1);
        // The attribute count is taken once, so the control loop below covers exactly the
        // attributes present when the view is built.
        int count = getAttributes().size();
        LayoutInflater mInflater = (LayoutInflater)getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        ClDepoAttr attr;
        TextView tvName = view.findViewById(R.id.tvShopName);
        tvName.setText(name);
        TextView tvSelectProductCaption = view.findViewById(R.id.tvSelectProductCaption);
        tilDivision = view.findViewById(R.id.til_division);
        divisionView = tilDivision.findViewById(R.id.tv_division);
        divisionContainer = view.findViewById(R.id.depoDepartment);
        mChildView = view.findViewById(R.id.fl_child);

        // The division picker appears only for a zero deposit that has at least one division;
        // setDivisionValue(-1L) shows the placeholder text and clears any earlier error.
        if (isZeroDeposit) {
            tvSelectProductCaption.setVisibility(View.GONE);
            view.findViewById(R.id.divider7).setVisibility(View.GONE);
            if (divisions == null || divisions.isEmpty()) {
                divisionContainer.setVisibility(View.GONE);
            } else {
                divisionContainer.setVisibility(View.VISIBLE);
                divisionView.setOnClickListener(this);
                setDivisionValue(-1L);
            }
        } else {
            divisionContainer.setVisibility(View.GONE);
        }

        TextView offerUrl = view.findViewById(R.id.offer_url);
        offerUrl.setPaintFlags(offerUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        offerUrl.setOnClickListener(this);
        // Controls are drawn in attribute order into the container, with AMOUNT skipped for a zero
        // deposit and no control for the contract number. Only AMOUNT and PERIOD ever get a
        // control, which is why calcPercent and the validation loop in onClick look only for those
        // two tags.
        for (int i = 0; i < count; ++i) {
            attr = getAttributes().get(i);
            // The code is upper-cased before the switch, so an attribute sent as "amount" still
            // draws the amount control.
            switch (attr.getAttributeCode().toUpperCase()){
                case AMOUNT:
                    if(!isZeroDeposit)
                    attr.drawControl(mInflater, this.container, currencyCode, this);
                    break;
                case PERIOD:
                    attr.drawControl(mInflater, this.container, currencyCode, this);
                    break;
                case LTCONTRACTNUM:
                    if (attr.getAttributeType().equalsIgnoreCase(LIST)) {
                        // no control is drawn for the contract number
                    }
                    break;
            }
        }

        // The code field is added after the attribute controls, so it sits below them; its own
        // test result is the starting value of the validation in onClick.
        clCodeField = new ClCodeField();
        clCodeField.drawControl(mInflater, this.container, getMainSys().getUser().isPassExists(), mListener);

        List<ClBaseBankObj> listProductsPercentToAccounts = listProductsPercentToAccounts();

        changeCardControl = view.findViewById(R.id.cardFrom);
        // The picker is hidden when no valid card or account exists in this currency, or for a
        // zero deposit. Otherwise it starts on the first entry, which is a card whenever one
        // exists because listProductsPercentToAccounts puts cards first; the second argument tells
        // it whether more than one choice exists.
        if (listProductsPercentToAccounts.isEmpty() || isZeroDeposit) {
            changeCardControl.setVisibility(View.GONE);
        } else {
            ClBaseBankObj firstElement = listProductsPercentToAccounts.get(0);
            changeCardControl.setProducts(firstElement, listProductsPercentToAccounts.size() > 1, this);
        }

        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        SwitchCompat swUslow = view.findViewById(R.id.swUslow);
        // The next button follows the switch only once the switch changes; its initial enabled
        // state comes from the layout.
        swUslow.setOnCheckedChangeListener((buttonView, isChecked) -> btnNext.setEnabled(isChecked));
        // Runs after btnNext is assigned, because setPercentInfo returns early while the button is
        // still null.
        calcPercent();
        return view;
    }

    /**
     * Returns the stored id even when no division with that id was found in the list.
     */
    public long getDivisionId() {
        return mDivisionId;
    }

    @Override
    public void onClick(View v) {
        JSONObject jsonObject;
        JSONArray jsonArray;
        // Without arguments, every click on this fragment is ignored.
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        switch (v.getId()) {
            case R.id.tv_division:
                // The chosen division comes back later through onValueSelected, which updates
                // mDivisionId and the shown address.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    MainController controller = (MainController) ((MainActivity) getActivity()).getController();
                    controller.selectDivision(divisions, getDivisionId());
                }
                break;
            case R.id.offer_url:
                if (TextUtils.isEmpty(offerUrl)) {
                    return;
                }
                Utils.startBrowser(getActivity(), offerUrl);
                break;
            case R.id.btnNext:
                // testOk starts from the code-field test and is lowered below by any failing
                // amount or period control.
                boolean testOk = clCodeField.tstFiled();
                // For a zero deposit with no division chosen, the error is shown and focus moved
                // before any other input is tested.
                if(isZeroDeposit && getDivisionId() < 0){
                    tilDivision.setError(getString(R.string.select_division).toLowerCase());
                    divisionView.requestFocus();
                    return;
                }

                int attributesCount = getAttributes().size();
                ClDepoAttr attribute;
                View item;
                int containerChildCount = this.container.getChildCount();
                // Each tagged child of the container is matched to the attribute with the same
                // code, ignoring case, and that attribute tests the view; untagged children such
                // as the code field are skipped.
                for (int i = 0; i < containerChildCount; ++i) {
                    item = this.container.getChildAt(i);
                    if (item.getTag() == null)
                        continue;
                    switch (((String) item.getTag()).toUpperCase()) {
                        case AMOUNT:
                            if(isZeroDeposit){
                                testOk = true;
                                break;
                            }
                            for (int j = 0; j < attributesCount; ++j) {
                                attribute = getAttributes().get(j);
                                if (!attribute.getAttributeCode().equalsIgnoreCase((String) item.getTag()))
                                continue;
                                if (!attribute.test(item)) {
                                    testOk = false;
                                    break;
                                } else
                                    break;
                            }
                            break;
                        case PERIOD:
                            for (int j = 0; j < attributesCount; ++j) {
                                attribute = getAttributes().get(j);
                                if (!attribute.getAttributeCode().equalsIgnoreCase((String) item.getTag()))
                                continue;
                                if (!attribute.test(item)) {
                                    testOk = false;
                                    break;
                                } else
                                    break;
                            }
                            break;
                    }
                }

                // For a funded deposit with no selected source, the click ends silently; this
                // return also keeps getProduct() non-null for the calls below.
                if (!isZeroDeposit && changeCardControl.getProduct() == null) {
                    return;
                }

                // For a zero deposit productSource stays null, so the flow falls into the card
                // branch with a null card.
                ClBaseBankObj productSource = null;
                if (!isZeroDeposit && changeCardControl != null) {
                    productSource = OpenDepositMapper.INSTANCE.searchProduct(changeCardControl.getProduct().getId(),
                            getMainSys());
                }


                // A current account as the source: the mapper builds the request object, Gson
                // serializes it, and the account id is passed to onNextFragment.
                if (productSource instanceof ClDeposit) {
                    if (!testOk)
                        return;
                    OpenDepositFromCurrentAccount data = OpenDepositMapper.INSTANCE.applyRequestForCurrencyAccount(
                            String.valueOf(productCode), String.valueOf(currencyCode), clCodeField.getText(true),
                            (ClDeposit) productSource, getAttributes());
                    String json = new Gson().toJson(data);
                    mListener.onNextFragment(productSource.getId(), json, name, "", "", null);
                } else {
                        // For a funded deposit the source must be a valid card; a missing or
                        // invalid card shows the blocked-card alert even before the input test
                        // result is checked.
                        ClCard card = isZeroDeposit ? null : (ClCard) productSource;
                    if (!isZeroDeposit && (card == null || !card.isValid())){
                        DialogManager.showAlertMessage(getActivity(), R.string.blockCard);
                        return;
                    }
                    if (!testOk)
                        return;

                    try {
                        jsonArray = new JSONArray();
                        // One JSON object is built per attribute, holding its code, its type and a
                        // value chosen by the code; FROMCONTRACT objects are built but skipped
                        // before being added to the array.
                        for (int i = 0; i < attributesCount; ++i) {
                            attribute = getAttributes().get(i);
                            jsonObject = new JSONObject();
                            jsonObject.put(ATTRIBUTE_CODE, attribute.getAttributeCode());
                            jsonObject.put(ATTRIBUTE_TYPE, attribute.getAttributeType());
                            if (attribute.getAttributeCode().toUpperCase().equals("LTCONTRACTNUM")) {
                                // For a LIST contract number with no card, the first option's
                                // value is sent. With a card, the first option whose part before
                                // ';' equals the card's contract number, ignoring case, is sent
                                // whole: for example, option "123456;A" matches contract "123456"
                                // and "123456;A" is sent. If no option matches, the object has no
                                // value key.
                                if(attribute.getAttributeType().toUpperCase().equals(LIST)) {
                                    int arrAncetsCount = attribute.getArrAncets().size();
                                    if(card == null){
                                        if(arrAncetsCount > 0){
                                            jsonObject.put(ATTRIBUTE_VALUE, attribute.getArrAncets().get(0).getValue());
                                        }
                                    }else {
                                        for (int indexArrancet = 0; indexArrancet < arrAncetsCount; indexArrancet++) {
                                            ClDepoRestrict restrict = attribute.getArrAncets().get(indexArrancet);
                                            if(!TextUtils.isEmpty(restrict.getValue())) {
                                                String[] args = restrict.getValue().split(";");
                                                if(args.length >= 1){
                                                    if(args[0].equalsIgnoreCase(card.getContractNumber())){
                                                        jsonObject.put(ATTRIBUTE_VALUE, restrict.getValue());
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if(card != null){
                                    // A contract number that is not a list is built from the card
                                    // by createLt; without a card, no value is set.
                                    jsonObject.put(ATTRIBUTE_VALUE, createLt(card));
                                }
                            } else if (attribute.getAttributeCode().toUpperCase().equals(DBODEPNUM)) {
                                // With a card, the value is the RKC code from the card's account
                                // record when that record exists and the code is non-empty; for a
                                // zero deposit, the chosen division id is sent instead, as a
                                // number.
                                if(card != null) {
                                    ClCardShet cardShet = getMainSys().findCardSByCardId(card.getId());
                                    if (cardShet != null && !TextUtils.isEmpty(cardShet.getRkcCode())) {
                                        jsonObject.put(ATTRIBUTE_VALUE, cardShet.getRkcCode());
                                    }
                                } else if(isZeroDeposit){
                                    jsonObject.put(ATTRIBUTE_VALUE, getDivisionId());
                                }
                            }
                            else if(attribute.getAttributeCode().toUpperCase().equals(AMOUNT)){
                                // A zero deposit always sends amount "0", whatever the attribute
                                // holds.
                                jsonObject.put(ATTRIBUTE_VALUE, isZeroDeposit ? "0" : attribute.getAttributeValue());
                            }
                            else {
                                jsonObject.put(ATTRIBUTE_VALUE, attribute.getAttributeValue());
                            }
                            if (attribute.getAttributeCode().toUpperCase().equals("FROMCONTRACT"))
                                continue;
                            jsonArray.put(jsonObject);
                        }
                        // The resulting shape is
                        // {"retailDeposit":{"condition":[{"currency":…,"depositAttribute":[…]}],"productCode":…},"payCardHash":…,"payPass":…},
                        // with payCardHash left out for a zero deposit.
                        JSONObject condition1 = new JSONObject();
                        condition1.put("currency", currencyCode);
                        condition1.put("depositAttribute", jsonArray);
                        JSONArray condition = new JSONArray();
                        condition.put(condition1);
                        JSONObject retailDeposit = new JSONObject();
                        retailDeposit.put("condition", condition);
                        retailDeposit.put("productCode", productCode);
                        jsonObject = new JSONObject();
                        jsonObject.put("retailDeposit", retailDeposit);
                        if(!isZeroDeposit) {
                            jsonObject.put("payCardHash", changeCardControl.getProduct().getId());
                        }

                        jsonObject.put("payPass", clCodeField.getText(true));

                        // A zero deposit passes null as the source id.
                        mListener.onNextFragment(isZeroDeposit ? null : changeCardControl.getProduct().getId(), jsonObject.toString(), name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
        }
    }

    /**
     * Builds a 12-character value: the fixed prefix "288", then the first three characters of the
     * card account's type, left-padded with '0' when shorter, then the first six characters of the
     * card's contract number, padded the same way. For example, type "12" and contract "4567" give
     * "288" + "012" + "004567" = "288012004567". It expects an account record to exist for the
     * card.
     */
    private String createLt(ClCard findCard){
        // The builder is cleared first because it is reused between calls, and text from an
        // earlier call would otherwise be prepended.
        builder.setLength(0);
        builder.append("288");
        ClCardShet cardShet = getMainSys().findCardSByCardId(findCard.getId());
        if(cardShet.getAccountType().length() >= 3)
            builder.append(cardShet.getAccountType(), 0, 3);
        else
            builder.append(StringUtils.leftPad(cardShet.getAccountType(),3,'0'));
        if(findCard.getContractNumber().length() >= 6)
            builder.append(findCard.getContractNumber(), 0, 6);
        else
            builder.append(StringUtils.leftPad(findCard.getContractNumber(),6,'0'));
        return builder.toString();
    }

    @Override
    public void updateCardBalance() {
        // Refreshes the shown balance for whichever card is currently selected in the picker.
        if (changeCardControl != null) {
            ClCard card = getMainSys().findCardbyId(changeCardControl.getCard());
            changeCardControl.updateBalance(card, this);
        }
    }

    @Override
    public void changeCard(String cardId, int itemId) {
        // Both arguments are ignored; any change request reopens the full list of cards and
        // accounts.
        showPaymentSource();
    }

    @Override
    public void getBalanceCard(String cardId) {
        mListener.onGetBalance(new String[]{cardId}, (byte)1);
    }

    /**
     * Receives the id of the chosen item. A null id or one that matches no card or account leaves
     * the picker unchanged; otherwise the found product is shown with the more-choices flag set.
     */
    public void selectionProduct(String value) {
        if (value == null) {
            return;
        }
        ClBaseBankObj productSource = OpenDepositMapper.INSTANCE.searchProduct(value, getMainSys());
        if (productSource == null) {
            return;
        }
        changeCardControl.setProducts(productSource, true, this);
    }

    private void setPercentInfo(double val){
        if(btnNext == null)
            return;
        // -1 is the no-rate marker and leaves the rate placeholder in the caption empty.
        btnNext.setText(getString(R.string.openPod, val == -1d ? "" : Utils.formatCurrency(val)));
    }

    @Override
    public void calcPercent() {
        int period = 0;
        int attrNum = getAttributes().size();
        View item;
        ClDepoAttr attr;

        int count = this.container.getChildCount();
        double amount = 0d;
        // If several AMOUNT or PERIOD views exist, the last one read wins; the period value is
        // truncated to an int.
        for (int i = 0; i < count; ++i) {
            item = this.container.getChildAt(i);
            if (item.getTag() == null)
                continue;
            switch (((String) item.getTag()).toUpperCase()) {
                case AMOUNT:
                    for (int j = 0; j < attrNum; ++j) {
                        attr = getAttributes().get(j);
                        if (!attr.getAttributeCode().equalsIgnoreCase((String) item.getTag()))
                            continue;
                        amount = attr.getVal(item);
                        break;
                    }
                    break;
                case PERIOD:
                    for (int j = 0; j < attrNum; ++j) {
                        attr = getAttributes().get(j);
                        if (!attr.getAttributeCode().equalsIgnoreCase((String) item.getTag()))
                            continue;
                        period = (int) attr.getVal(item);
                        break;
                    }
                    break;
            }
        }
        double percentValue = -1d;
        // There is no rate without a period, or without an amount for a funded deposit; a zero
        // deposit is looked up with amount 0.
        if (period == 0 || (!isZeroDeposit && amount == 0d)) {
            setPercentInfo(percentValue);
            return;
        }
        if (percentRows != null) {
            int rowsCount = percentRows.size();
            // Rows are period bands that include both ends, with till 0 meaning no upper bound;
            // the first matching row is used, and the search stops there even if none of its
            // columns match. Columns are amount bands where from is included, till is excluded and
            // till 0 means open-ended. For example, rows 1–6 and 7–0 with period 12 choose the
            // second row, and columns 0–1000 and 1000–0 with amount 1000 choose the second column.
            for (int i = 0; i < rowsCount; ++i) {
                ClDepoPercentRow row = percentRows.get(i);
                if ((period <= row.getTill() && row.getTill() != 0 && period >= row.getFrom()) ||
                        (row.getTill() == 0 && period >= row.getFrom())) {
                    if (row.getArrPercentCols() != null) {
                        int colsCount = row.getArrPercentCols().size();
                        for (int j = 0; j < colsCount; ++j) {
                            ClDepoPercentCol col = row.getArrPercentCols().get(j);
                            if ((amount < col.getTill() && col.getTill() != 0d && amount >= col.getFrom()) ||
                                    (col.getTill() == 0d && amount >= col.getFrom())) {
                                percentValue = col.getValue();
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        setPercentInfo(percentValue);
    }

    @Override
    public int getCurrency() {
        // Delegates to getCurr, so both return the currency code read in onCreate.
        return getCurr();
    }

    public String getName() {
        // Reads straight from the arguments rather than the name field, so it needs the fragment
        // to have arguments.
        return getArguments().getString(ARG_NAME);
    }

    public ArrayList<ClDepoDescr> getDepositDescriptions() {
        return getArguments().getParcelableArrayList(ARG_DEPOSIT_DESCRIPTION);
    }


    public ArrayList<ClDepoPercentRow> getDepositPercents() {
        return getArguments().getParcelableArrayList(ARG_PERCENTS);
    }

    public int getCurr() {
        return currencyCode;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current attribute list under the same key used for the arguments.
        outState.putParcelableArrayList(ARG_ATTRIBUTES, (ArrayList<? extends Parcelable>) getAttributes());
    }

    /**
     * Loads the list from the arguments on first call; it stays null when the fragment has no
     * arguments.
     */
    public List<ClDepoAttr> getAttributes(){
        if(arrayList == null && getArguments() != null)
            arrayList = getArguments().getParcelableArrayList(ARG_ATTRIBUTES);
        return arrayList;
    }

    @Override
    public void productDetails(int id) {

    }

    @Override
    public ClDepoMain getProduct(int id) {
        return null;
    }

    @Override
    public void openProduct(int id) {

    }

    /**
     * Builds the choice list: a header item with id 0, the valid cards in this currency, and then
     * the current accounts allowed by the attributes. A second header is added only when at least
     * one such account exists.
     */
    public void showPaymentSource() {
        if (getActivity() == null) {
            return;
        }

        ArrayList<ClProductItem> items = new ArrayList<>();
        items.add(new ClProductItem(0, "Выберите карточку"));

        // The int currency code is turned into the enum before filtering cards, so only cards in
        // the deposit's currency are offered.
        List<ClCard> sources = getMainSys().getArrValidCardWithCurrency(enumCurrency.valueOf(currencyCode));
        items.addAll(OpenDepositMapper.INSTANCE.applyLtContractNumProductCardsItems(sources));


        List<ClDeposit> accounts = OpenDepositMapper.INSTANCE.applyFromContractCurrentAccount(getMainSys(), getAttributes());
        if (!accounts.isEmpty()) {
            items.add(new ClProductItem(0, "Выберите счет"));
        }
        items.addAll(OpenDepositMapper.INSTANCE.applyFromContractCurrentAccountProductItems(accounts));
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (items.size() != 0) {
            DlgChoice.newInstance(items, 100).show(fragmentManager, "DlgChoice");
        } else {
            DialogManager.showSnackAlertMessage(getView(), R.string.no_card_message);
        }
    }

    public List<ClBaseBankObj> listProductsPercentToAccounts() {
        // Cards come before accounts, so the default entry used in onCreateView is a card whenever
        // any valid card exists.
        List<ClCard> sources = getMainSys().getArrValidCardWithCurrency(enumCurrency.valueOf(currencyCode));
        List<ClDeposit> depositList = OpenDepositMapper.INSTANCE.applyFromContractCurrentAccount(getMainSys(),
                getAttributes());
        ArrayList<ClBaseBankObj> array = new ArrayList<>();
        array.addAll(sources);
        array.addAll(depositList);
        return array;
    }

    @Override
    public void onSelectionClosed() {
        // empty
    }

    @Override
    public void onValueSelected(Long divisionId) {
        // Called by the division selector with the chosen id; this updates both the stored id and
        // the shown text.
        setDivisionValue(divisionId);
    }

    @Override
    public View getParentFragmentContentView() {
        // These two views are handed back to the division selection flow through the
        // SelectionCallback interface.
        return divisionContainer;
    }

    @Override
    public View getChildFragmentContentView() {
        return mChildView;
    }

    private void setDivisionValue(long divisionId) {
        // The id is stored and the error cleared before the lookup, even when the id is not found.
        // A negative id or a missing list shows the placeholder; otherwise the first division with
        // that id shows its address, and with no match the text is left as it was.
        mDivisionId = divisionId;
        tilDivision.setError(null);
        if (divisionId < 0 || getDivisions() == null) {
            divisionView.setText(R.string.select_division);
            return;
        }
        for (BankDivisionModel division : getDivisions()) {
            if (division.getId() == divisionId) {
                divisionView.setText(division.getAddress());
                break;
            }
        }
    }

    public List<BankDivisionModel> getDivisions() {
        // Uses the same lazy loading as getAttributes and stays null when the fragment has no
        // arguments.
        if (divisions == null && getArguments() != null) {
            divisions = getArguments().getParcelableArrayList(ARG_DIVISIONS);
        }
        return divisions;
    }

}
