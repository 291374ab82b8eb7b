/*
 * Confirms a one-click payment. It lists the chosen ClPlategOneClick items with the total text
 * passed in, shows the selected bank object in the footer, and asks for a text entry. On btnStart
 * it checks the card and requires a non-empty entry. It then sets each item's amount to its
 * minimum wherever one is set and passes the object's code, the items and the entry to the
 * presenter's startOneClickPay. The literal keys "_id" and "_arr" equal FragmentOneCLickStart's
 * KEY_SEL and KEY_ARR.
 */
package com.pelvolin.solutionbank.payments.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.OneClickItogoAdapter;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.controls.ChangeCardControl;
import com.pelvolin.solutionbank.payments.presenters.OneClickSummaryPresenter;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentOneCliclPlPass extends BaseSignedFragment<OneClickSummaryPresenter>  implements View.OnClickListener, OneClickSummaryPresenter.OneClickSummaryInterface {
    /**
     * Argument key for the total text that the list adapter displays.
     */
    private static final String ITOGO = "ITOGO";
    private TextInputEditText editText;
    private TextInputLayout editText1;
    /**
     * Set only once onCreateView gets past its early returns; updateCardBalance relies on this
     * through its null check.
     */
    private ChangeCardControl changeCardControl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_one_click_pl_pass, container, false);
        final Bundle args = getArguments();
        if(args == null)
            return v;
        final String idCard = args.getString("_id");
        final ClMainSys mainSys = getMainSys();
        if(mainSys == null){
            return v;
        }
        ClBaseBankObj clCard =  mainSys.findObjByCode(idCard);
        if(clCard == null)
            return v;

        v.findViewById(R.id.btnStart).setOnClickListener(this);
        changeCardControl = v.findViewById(R.id.footer);
        changeCardControl.setCard(clCard, this, false);
        editText1 =  v.findViewById(R.id.edtName1);
        editText =  v.findViewById(R.id.edtName);
        // Clears the layout's error on any edit, so the message set in onClick disappears once the
        // user types.
        editText.addTextChangedListener(new TextChangeListener(){
            @Override
            public void afterTextChanged(Editable s) {
                editText1.setError(null);
            }
        });

        RecyclerView listView = v.findViewById(R.id.shetLst);
        listView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);

        ArrayList<ClPlategOneClick> dataArray = args.getParcelableArrayList("_arr");
        listView.setAdapter(new OneClickItogoAdapter(dataArray, args.getString(ITOGO)));
        return v;
    }

    @Override
    public void onClick(View v) {
        final ClMainSys mainSys = getMainSys();
        if(mainSys == null)
            return;
        final Bundle arg = getArguments();
        if(arg == null){
            return;
        }
        switch (v.getId()) {
            case R.id.btnStart:
                final ClBaseBankObj selSh = mainSys.findObjByCode(arg.getString("_id"));
                // Only a ClCard is checked for validity, before the entry is looked at.
                if (selSh instanceof ClCard) {
                    if (!((ClCard) selSh).isValid()) {
                        DialogManager.showAlertMessage(getActivity(), R.string.blockCard);
                        return;
                    }
                }
                // The error is set on the TextInputLayout, not on the edit text itself.
                if (TextUtils.isEmpty(editText.getText())) {
                    editText1.setError(getString(R.string.eror_empty_field));
                    return;
                }
                final Bundle args = getArguments();
                ArrayList<ClPlategOneClick> tPuslugList = args.getParcelableArrayList("_arr");
                // Each item with a nonzero minimum has its value replaced by that minimum before
                // sending. For example, a minimum of 50 with a value of 80 sends 50, while a
                // minimum of 0 keeps the entered value.
                for (ClPlategOneClick clPlategOneClick : tPuslugList){
                    if(clPlategOneClick.getClAmount().getMinValue() != 0) {
                        clPlategOneClick.getClAmount().setValue(clPlategOneClick.getClAmount().getMinValue());
                    }
                }
                getPresenter().startOneClickPay(getArguments().getString("_id"), tPuslugList, editText.getText().toString());
                break;
        }

    }

    @Override
    public void updateCardBalance() {
        if(changeCardControl != null){
            final ClMainSys mainSys = getMainSys();
            final Bundle arg = getArguments();
            ClCard card = mainSys.findCardbyId(arg.getString("_id"));
            changeCardControl.updateBalance(card);
        }
    }

    /**
     * dataArray must be an ArrayList for the cast. total is stored under ITOGO and shown
     * unchanged.
     */
    public static FragmentOneCliclPlPass newInstance(String idCard,  List<ClPlategOneClick> dataArray, String total){
        FragmentOneCliclPlPass fr = new FragmentOneCliclPlPass();
        fr.setTitle(R.string.one_click_payment_caption);
        fr.setImgId(R.drawable.one_click_ic_cover);
        final Bundle arg = new Bundle();
        arg.putString("_id", idCard);
        arg.putParcelableArrayList("_arr", (ArrayList<? extends Parcelable>) dataArray);
        arg.putString(ITOGO, total);
        fr.setArguments(arg);
        return fr;
    }

    @Override
    protected OneClickSummaryPresenter initPresenter() {
        return new OneClickSummaryPresenter(getController().getPaymentController(), this);
    }

}
