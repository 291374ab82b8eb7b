/*
 * Currency conversion dialog. It takes a rate collection from its arguments and fills the source
 * spinner with currency names from those rates. Each source choice refills the target spinner with
 * the currencies that can be paired with it. Choosing a target finds the matching rate, stores its
 * index in selPoz and shows that rate's buy and sell quotes. setRaschet then converts the amount
 * typed in edtSumm in both directions, and the amount field's text watcher calls it again on every
 * edit.
 */
package com.pelvolin.solutionbank.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.units.JsonCursMain;
import com.pelvolin.solutionbank.units.Rate;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DlgCalculator extends AppCompatDialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Argument key under which newInstance stores the rate collection and onCreateView reads it
     * back.
     */
    public static final String J_ARR = "jArr";

    private Spinner spFrom, spTo;

    private TextView txtCurr, txtSum1, txtSum2;
    private EditText edtSumm;

    private JsonCursMain jsonCursMain;
    /**
     * Set while onCreateView scans the rates, so the last rate with a positive national id decides
     * it; onItemSelected compares the source choice with it to pick the lookup strategy.
     */
    private enumCurrency nationalCurrency;

    /**
     * Shared scratch buffer, cleared with setLength(0) before every message it builds.
     */
    private StringBuilder builder = new StringBuilder();

    /**
     * Index into getArrCurs of the rate in use, or -1 when no rate matched the spinner pair. It
     * starts at the int default 0, so setRaschet reads rate 0 until a target is chosen.
     */
    private int selPoz;

    /**
     * Passes the rates through the fragment arguments rather than a field, so the fragment
     * framework keeps them when it recreates the fragment.
     */
    public static DlgCalculator newInstance(JsonCursMain jsonCursMain) {
        DlgCalculator fragment = new DlgCalculator();
        Bundle args = new Bundle();
        args.putParcelable(J_ARR, jsonCursMain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments or no rates, the view is returned before any widget is bound, and the
        // spinners and watcher stay inactive.
        View view = inflater.inflate(R.layout.fragment_calc_curs, container);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return view;
        }

        jsonCursMain = bundle.getParcelable(J_ARR);
        if (jsonCursMain == null) {
            return view;
        }

        txtCurr = view.findViewById(R.id.txtCurrVal);

        spFrom = view.findViewById(R.id.spFrom);
        spTo = view.findViewById(R.id.spTo);

        edtSumm = view.findViewById(R.id.edtSumm);

        int size = jsonCursMain.getArrCurs().size();

        List<String> lst = new ArrayList<>();
        Rate oItem;
        String s;

        // Collects distinct source-currency names: each positive national id, plus the buy
        // currency of every rate whose sell id is positive. The contains check keeps each name
        // once, in order of first appearance.
        for (int i = 0; i < size; i ++) {

            oItem = jsonCursMain.getArrCurs().get(i);

            if (oItem.getNationalCurrencyId() > 0) {
                nationalCurrency = enumCurrency.valueOf(oItem.getNationalCurrencyId());

                s = nationalCurrency.name();
                if (!lst.contains(s)) {
                    lst.add(s);
                }
            }

            if (oItem.getSell_good_id() > 0) {
                s = enumCurrency.valueOf(oItem.getBuy_good_id()).name();

                if(!lst.contains(s)) {
                    lst.add(s);
                }
            }
        }

        // преобразуем результирующий список в массив
        String[] arr = lst.toArray(new String[lst.size()]);
        // Attaching the adapter lets the spinner report its initial selection to onItemSelected,
        // which fills spTo. spTo gets a listener here but no adapter until that happens.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //заполняем спинер
        spFrom.setOnItemSelectedListener(this);
        spFrom.setAdapter(adapter);

        spTo.setOnItemSelectedListener(this);

        txtSum1 = view.findViewById(R.id.txtSum1);
        txtSum2 = view.findViewById(R.id.txtSum2);

        edtSumm.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Reformats the amount after each edit. For example, typing "12." keeps the trailing
            // point, because formatCurrency(d) alone would drop it and block further decimal
            // input.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    txtSum1.setText("");
                    txtSum2.setText("");
                    return;
                }

                double d = Utils.parseStringToDouble(s.toString());

                boolean lastStringIsPoint = s.charAt(s.length() - 1) == '.';
                // The cursor position is read before setText replaces the content, so it can be
                // restored against the new, possibly longer or shorter, text.
                int curPos = edtSumm.getSelectionStart();

                // The listener is detached so that the setText calls below do not re-enter
                // afterTextChanged recursively; it is reattached only after recalculating.
                edtSumm.removeTextChangedListener(this);

                if (lastStringIsPoint){
                    edtSumm.setText(Utils.formatCurrency(d).concat("."));
                } else {
                    edtSumm.setText(Utils.formatCurrency(d));
                }

                // A cursor that was at the end of the old text is moved to the end of the new
                // text. Otherwise the old offset is clamped to the new length so setSelection
                // never goes out of range.
                int paramLength =  edtSumm.getText().length();
                if(s.length() == curPos)
                    edtSumm.setSelection(paramLength);
                else
                    edtSumm.setSelection(curPos < paramLength ? curPos : paramLength);

                setRaschet();

                edtSumm.addTextChangedListener(this);
            }
        });

        return view;
    }

    /**
     * Handles both spinners. A source change rebuilds the target list, and a target change
     * resolves the rate, prints its quotes and recalculates.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        int size = jsonCursMain.getArrCurs().size();
        String sFrom, sTo;
        Rate oItem;

        switch (parent.getId()) {
            case R.id.spFrom:
                sFrom = (String) spFrom.getSelectedItem();

                List<String> lst = new ArrayList<>();
                String s;

                // When the source is the national currency, the targets are the buy currencies of
                // all rates with a positive sell id.
                if (sFrom.equalsIgnoreCase(nationalCurrency.name())) {

                    for (int i = 0; i < size; i++) {

                        oItem = jsonCursMain.getArrCurs().get(i);

                        if (oItem.getSell_good_id() > 0) {
                            s = enumCurrency.valueOf(oItem.getBuy_good_id()).name();

                            if(!lst.contains(s)) {
                                lst.add(s);
                            }
                        }
                    }
                } else {

                    // For any other source, the national currency comes first, followed by the
                    // opposite side of every rate that has the source on its sell or buy side.
                    lst.add(nationalCurrency.name());

                    for (int i = 0; i < size; i++) {

                        oItem = jsonCursMain.getArrCurs().get(i);

                        if (oItem.getSell_good_id() > 0) {
                            s = enumCurrency.valueOf(oItem.getSell_good_id()).name();
                            sTo = enumCurrency.valueOf(oItem.getBuy_good_id()).name();

                            if (sFrom.equalsIgnoreCase(s)) {
                                if (!lst.contains(sTo)){
                                    lst.add(sTo);
                                }
                            } else if (sFrom.equalsIgnoreCase(sTo)){
                                if (!lst.contains(s)){
                                    lst.add(s);
                                }
                            }
                        }
                    }
                }

                // преобразуем результирующий список в массив
                String[] arr = lst.toArray(new String[lst.size()]);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, arr);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                //заполняем спинер
                spTo.setAdapter(adapter);

                break;
            case R.id.spTo:
                if (jsonCursMain == null) {
                    return;
                }

                sFrom = (String) spFrom.getSelectedItem();
                sTo = (String) spTo.getSelectedItem();
                if (sFrom == null || sTo == null) {
                    return;
                }

                // Reset before searching, so a pair with no rate leaves -1 and setRaschet skips
                // the calculation.
                selPoz = -1;

                // Searching from the national currency matches on the buy side only. Otherwise a
                // rate matches the pair in either orientation, and the first match wins.
                if (sFrom.equalsIgnoreCase(nationalCurrency.name())) {

                    for (int i = 0; i < size; i++) {

                        oItem = jsonCursMain.getArrCurs().get(i);
                        s = enumCurrency.valueOf(oItem.getBuy_good_id()).name();

                        if (s.equalsIgnoreCase(sTo)) {
                            selPoz = i;
                            break;
                        }
                    }
                } else {
                    String sSell, sBuy;

                    for (int i = 0; i < size; i++) {

                        oItem = jsonCursMain.getArrCurs().get(i);

                        sSell = enumCurrency.valueOf(oItem.getSell_good_id()).name();
                        sBuy = enumCurrency.valueOf(oItem.getBuy_good_id()).name();

                        if ((sBuy.equalsIgnoreCase(sFrom) && sSell.equalsIgnoreCase(sTo))
                                || (sBuy.equalsIgnoreCase(sTo) && sSell.equalsIgnoreCase(sFrom))) {
                            selPoz = i;
                            break;
                        }
                    }
                }

                if (selPoz == -1) {
                    return;
                }

                oItem = jsonCursMain.getArrCurs().get(selPoz);

                String sSell = enumCurrency.valueOf(oItem.getSell_good_id()).name();
                String sBuy = enumCurrency.valueOf(oItem.getBuy_good_id()).name();

                // Builds two quote lines. For example, with scale 10, buy currency A, sell
                // currency B and buy amount 30, the first line reads "10 A = 30 B".
                builder.setLength(0);
                builder.append(getString(R.string.buy_str));
                builder.append(" ");
                builder.append(oItem.getScale()).append(" ").append(sBuy).append(" = ");
                builder.append(Utils.formatCurrencyForRates(oItem.getBuy_amount())).append(" ").append(sSell).append("\n");

                builder.append(getString(R.string.sell_str));
                builder.append(" ");

                // Unless the rate is marked as a back sell rate, the two names are swapped, so the
                // sell line quotes the currencies in the opposite order from the buy line.
                if (!oItem.isBackSellRate()) {
                    s = sBuy;
                    sBuy = sSell;
                    sSell = s;
                }

                builder.append(oItem.getScale()).append(" ").append(sSell).append(" = ");
                builder.append(Utils.formatCurrencyForRates(oItem.getSell_amount())).append(" ").append(sBuy);

                txtCurr.setText(builder.toString());

                setRaschet();

                break;
        }
    }

    /**
     * Converts the entered amount with the rate at selPoz and writes both directions; an empty
     * field clears both result lines.
     */
    private void setRaschet() {

        if (selPoz == -1) {
            return;
        }

        double db, dbCalc;

        Rate oItem = jsonCursMain.getArrCurs().get(selPoz);

        if (TextUtils.isEmpty(edtSumm.getText())) {
            txtSum1.setText("");
            txtSum2.setText("");
        } else {

            db = Utils.parseStringToDouble(edtSumm.getText().toString());

            String sSell = enumCurrency.valueOf(oItem.getSell_good_id()).name();
            String sBuy= enumCurrency.valueOf(oItem.getBuy_good_id()).name();

            builder.setLength(0);
            builder.append(Utils.formatCurrency(db, sBuy));
            // Buy direction: amount × buy_amount / scale. For example, buy_amount 30, scale 10 and
            // amount 5 give 3 × 5 = 15.
            dbCalc = (oItem.getBuy_amount() / oItem.getScale()) * db;
            builder.append(" = ");
            builder.append(Utils.formatCurrency(dbCalc, sSell));
            txtSum2.setText(builder.toString());

            builder.setLength(0);
            builder.append(Utils.formatCurrency(db, sSell));

            double scale;
            // Sell direction. A back sell rate multiplies by sell_amount / scale, so sell 20,
            // scale 10 and amount 8 give 16. Otherwise the amount is divided by sell_amount and
            // multiplied by scale, so sell 40, scale 10 and amount 8 give 0.2 × 10 = 2.
            if (oItem.isBackSellRate()){
                scale = oItem.getSell_amount() / oItem.getScale();
            } else {
                db = db / oItem.getSell_amount();
                scale = oItem.getScale();
            }

            dbCalc = db * scale;

            builder.append(" = ");
            builder.append(Utils.formatCurrency(dbCalc, sBuy));

            txtSum1.setText(builder.toString());
        }
    }

    /**
     * Widens the dialog window to the full screen width, with the height following the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
