/*
 * Shows a credit application form built from a list of ClCreditField items passed in the
 * arguments, each drawing its own control into the container. The next button is enabled only
 * while the offer switch is on. On click every field is tested; if all pass and demo mode does not
 * stop the flow, the fields are wrapped with the "SEND" request type, turned into JSON with Gson,
 * and passed to the listener as a credit order.
 */
package com.pelvolin.solutionbank.fragments_credits;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.new_credo.ClCreditField;
import com.pelvolin.solutionbank.classes.new_credo.ClCreditFieldOut;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FragmentCreditAnceta extends FragmentBase implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String KEY_CARD_REPORT_DETAIL = "_arr";
    private static final String KEY_SEND = "SEND";

    /**
     * Action code passed to onNextFragment along with the JSON request.
     */
    public static final byte TYPE_ORDER_CREDIT = 5;

    private ArrayList<ClCreditField> arrayList;
    private Button btnNext;

    public static FragmentCreditAnceta newInstance(ArrayList<ClCreditField> arr) {
        FragmentCreditAnceta fragment = new FragmentCreditAnceta();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_CARD_REPORT_DETAIL, arr);
        fragment.setTitle(R.string.btnCredit);
        fragment.setImgId(R.drawable.depo_bar_icon_cover);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Without arguments arrayList stays null, and onCreateView needs it, so the fragment must
        // be created via newInstance.
        Bundle bundle = getArguments();
        if (bundle == null)  return;
        arrayList = bundle.getParcelableArrayList(KEY_CARD_REPORT_DETAIL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_anceta, container, false);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.linearCurr);

        //create fields
        int nSize = arrayList.size();
        for (int i=0; i<nSize; i++) {
            ClCreditField cd = arrayList.get(i);
            cd.drawControl(inflater, ll, mListener);

        }

        btnNext = (Button) view.findViewById(R.id.btnEnter);
        btnNext.setOnClickListener(this);


        SwitchCompat swCompat = (SwitchCompat) view.findViewById(R.id.switchAfertaId);
        swCompat.setOnCheckedChangeListener(this);
        // The button starts in the switch's current state; after that onCheckedChanged keeps the
        // two in step.
        btnNext.setEnabled(swCompat.isChecked());
        return view;
    }

    public int getTitle() {
        return R.string.btnCredit;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btnEnter) {
            //check fields
            int nSize = arrayList.size();
            boolean bError = false;
            // Every field is tested, so later fields are still checked after one fails.
            for (int i=0; i<nSize; i++) {
                ClCreditField cd = arrayList.get(i);
                if (!cd.testValue())
                    bError = true;
            }
            if (bError) return;
            //demo mode
            if (mListener.onDemoMode(null)) return;
            ClCreditFieldOut clOut = new ClCreditFieldOut();
            clOut.setRtype(KEY_SEND);
            clOut.setArrayList(arrayList);
            try {
                Gson gson = new Gson();
                String sSend = gson.toJson(clOut);
                // The request goes forward only when serialization gives non-empty JSON; an
                // exception here is caught and the screen stays as it is.
                if (!TextUtils.isEmpty(sSend)) {
                     mListener.onNextFragment(TYPE_ORDER_CREDIT, sSend);
                }
            } catch (Exception ex) {}
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        btnNext.setEnabled(isChecked);
    }

    /**
     * The toolbar image comes from this override, not from the id set in newInstance.
     */
    @Override
    public int getImgId() {
        return R.drawable.credit_toolbar_cover;
    }
}
