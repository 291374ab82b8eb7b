/*
 * Builds a screen for adding money to a deposit or current account and turns the user's input into
 * a JSON request. onCreate reads the attribute list and deposit id from the arguments, so it must
 * run before onCreateView, which uses both. onCreateView looks up the deposit, draws an amount
 * control for an AMOUNT attribute, a code field and a source-card selector. onClick validates
 * those inputs, assembles the payload and passes it with related values to
 * mListener.onNextFragment. The static StringBuilder is shared by every instance of the class.
 */
package com.pelvolin.solutionbank.fragments_deposits;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAmount;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCodeField;
import com.pelvolin.solutionbank.classes.depo.ClDepoAttr;
import com.pelvolin.solutionbank.classes.depo.ClDepoRestrict;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.controls.ChangeCardControl;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Фрагмент добавления средств на депозит
 */
public class FragmentDepoAdd extends FragmentBase implements View.OnClickListener {

    /**
     * Passed as the first argument of onNextFragment to mark the request as a replenishment.
     */
    public static final int TYPE_REPLENISHMENT = 1;
    private static final String ARG_PARAM1 = "poz";// Массив аттрибутов
    private static final String ARG_PARAM2 = "id";//Идентификатор депозита
    /**
     * onClick also compares this URL with two constants to choose the payload key, retailDeposit
     * or retailAccount.
     */
    private static final String ARG_PARAM3 = "urlAttr"; //URL
    private ChangeCardControl changeCardControl;
    private ClAmount clAmount;
    private ClCodeField clCodeField;
    private ClDeposit clDeposit;
    private ArrayList<ClDepoAttr> arrayList;
    private String idDepo;
    /**
     * Reused by createLt, which clears it before each use, so its content is only valid until the
     * next call.
     */
    private static StringBuilder builder = new StringBuilder();

    /**
     * @return A new instance of fragment FragmentDepoAdd.
     */
    public static FragmentDepoAdd newInstance(String id, List<ClDepoAttr> items, String itemUrl) {
        FragmentDepoAdd fragment = new FragmentDepoAdd();
        Bundle args = new Bundle();
        // The cast requires the caller to pass an actual ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList(ARG_PARAM1, (ArrayList<ClDepoAttr>) items);
        args.putString(ARG_PARAM2, id);
        args.putString(ARG_PARAM3, itemUrl);
        fragment.setArguments(args);
        // Default title; onCreateView replaces it when the deposit is a current account.
        fragment.setTitle(R.string.addToDepo);
        fragment.setImgId(R.drawable.depo_bar_icon_cover);

        return fragment;
    }

    public FragmentDepoAdd() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, arrayList and idDepo stay null, and onCreateView reads both.
        if (args == null)
            return;
        arrayList = args.getParcelableArrayList(ARG_PARAM1);
        idDepo = args.getString(ARG_PARAM2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_depo_add, container, false);
        LinearLayout ln = (LinearLayout) view.findViewById(R.id.linearLayout1);
        // The deposit comes from the shared system state by id; its amount string fills textView1.
        clDeposit = getMainSys().findDepositbyId(idDepo);
        if (clDeposit.isCurrentAccount())
            setTitle(R.string.replenishment_current_account);
        int count = arrayList.size();
        LayoutInflater ltInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ((TextView) view.findViewById(R.id.textView1)).setText(clDeposit.getAmountString());
        for (int i = 0; i < count; i++) {
            ClDepoAttr attr = arrayList.get(i);
            // Upper-casing makes the match case-insensitive; only AMOUNT creates a control, but
            // every attribute is still sent in onClick.
            switch (attr.getAttributeCode().toUpperCase()) {
                case "AMOUNT":
                    clAmount = new ClAmount(true, 0, clDeposit.getCurrency().getCode(), true);
                    // The first restriction gives the minimum and the second the maximum, so
                    // values "100" and "5000" limit the amount to 100–5000.
                    clAmount.setMin(Utils.parseStringToDouble(((ClDepoRestrict) attr.getArrAncets().get(0)).getValue()));
                    clAmount.setMax(Utils.parseStringToDouble(((ClDepoRestrict) attr.getArrAncets().get(1)).getValue()));
                    clAmount.drawControl(ltInflater, ln);
                    break;
            }
        }
        //Пин  код
        clCodeField = new ClCodeField();
        clCodeField.drawControl(inflater, ln, getMainSys().getUser().isPassExists(), mListener);
        ArrayList<ClCard> arrCards = getMainSys().getArrCard();
        changeCardControl = (ChangeCardControl) view.findViewById(R.id.cardFrom);
        // The first card is preselected; switching to another is enabled only when more than one
        // card exists.
        if (arrCards.size() != 0)
            changeCardControl.setCard(arrCards.get(0), this, arrCards.size() > 1);
        else changeCardControl.setVisibility(View.GONE);
        final Button btnNext = (Button) view.findViewById(R.id.btnNext);
        // Without an AMOUNT attribute clAmount stays null, so the button is disabled and onClick
        // cannot reach clAmount through it.
        if (clAmount == null) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (getMainSys() == null)
            return;
        if (v.getId() == R.id.btnNext) {
            // The request is built only when onDemoMode returns false.
            if (!mListener.onDemoMode(null)) {
                String id = changeCardControl.getCard();
                if (id == null)
                    return;
                // Both checks are evaluated before the combined test, so neither is skipped by
                // short-circuiting.
                boolean b1 = clCodeField.tstFiled();
                boolean b2 = clAmount.tstFiled();
                if (!b2 || !b1)
                    return;
                int count = arrayList.size();
                ClCard clCard = getMainSys().findCardbyId(changeCardControl.getCard());
                // A card that fails isValid stops the operation with the blocked-card alert.
                if (!clCard.isValid()) {
                    DialogManager.showAlertMessage(getActivity(), R.string.blockCard);
                    return;
                }
                try {
                    JSONObject jsonObjectSend = new JSONObject();
                    jsonObjectSend.put("payCardHash", clCard.getId());
                    jsonObjectSend.put("payPass", clCodeField.getText(true));
                    JSONArray attributes = new JSONArray();
                    for (int i = 0; i < count; i++) {
                        ClDepoAttr item = arrayList.get(i);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("attributeName", item.getAttributeName());
                        jsonObject.put("attributeCode", item.getAttributeCode());
                        jsonObject.put("attributeType", item.getAttributeType());
                        jsonObject.put("isRequired", item.getIsRequired());
                        // An LTCONTRACTNUM attribute gets a value built from the card; every other
                        // attribute receives the entered amount.
                        if (item.getAttributeCode().equalsIgnoreCase("LTCONTRACTNUM"))
                            jsonObject.put("attributeValue", createLt(clCard));
                        else
                            jsonObject.put("attributeValue", clAmount.getValue());

                        attributes.put(jsonObject);
                    }
                    // The condition array holds one object with the attributes and the deposit
                    // currency; it is then wrapped together with the deposit's contract number.
                    JSONArray conditionsArray = new JSONArray();
                    JSONObject jsonObject;
                    jsonObject = new JSONObject();
                    jsonObject.put("depositAttribute", attributes);
                    jsonObject.put("currency", clDeposit.getCurrency().getCode());
                    conditionsArray.put(jsonObject);

                    jsonObject = new JSONObject();
                    jsonObject.put("contractNum", clDeposit.getId());
                    jsonObject.put("condition", conditionsArray);

                    // For a URL matching neither constant, no deposit or account section is added,
                    // but the request is still sent.
                    if (Constants.URL_DEPO_ADD_CONDITION.equals(getArguments().getString(ARG_PARAM3)))
                        jsonObjectSend.put("retailDeposit", jsonObject);
                    else if (Constants.URL_ACCOUNT_ADD_CONDITION.equals(getArguments().getString(ARG_PARAM3)))
                        jsonObjectSend.put("retailAccount", jsonObject);
                    jsonObjectSend.put("productCode", clDeposit.getProductCode());
                    // On success the listener receives the request type, deposit id, JSON text,
                    // amount, card id, deposit and URL.
                    mListener.onNextFragment(TYPE_REPLENISHMENT, idDepo, jsonObjectSend.toString(), clAmount.getValue(), clCard.getId(), clDeposit, getArguments().getString(ARG_PARAM3));
                } catch (JSONException ignored) {

                }
            }
        }
    }

    @Override
    public void updateCardBalance() {
        if (changeCardControl != null) {
            ClCard clCard = getMainSys().findCardbyId(changeCardControl.getCard());
            changeCardControl.updateBalance(clCard);
        }
    }

    /**
     * A null card is ignored; otherwise it becomes the selection and switching stays enabled.
     */
    public void selectSourceCard(ClCard clCard) {
        if (clCard == null)
            return;
        changeCardControl.setCard(clCard, this, true);
    }

    /**
     * Produces "288", then 3 characters of the account type, then 6 of the contract number; type
     * "12" and contract "1234567" give "288012123456".
     */
    private String createLt(ClCard clCard) {
        builder.setLength(0);
        builder.append("288");
        ClCardShet shet = getMainSys().findCardSByCardId(clCard.getId());
        // Longer values are cut to their first characters and shorter ones are left-padded with
        // zeros, so the result is always 12 characters long.
        if (shet.getAccountType().length() >= 3)
            builder.append(shet.getAccountType().substring(0,3));
        else
            builder.append(StringUtils.leftPad(shet.getAccountType(), 3, '0'));
        if (clCard.getContractNumber().length() >= 6)
            builder.append(clCard.getContractNumber().substring(0,6));
        else
            builder.append(StringUtils.leftPad(clCard.getContractNumber(), 6, '0'));
        return builder.toString();
    }

}
