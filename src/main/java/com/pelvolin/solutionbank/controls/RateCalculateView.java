/*
 * Currency converter view whose rates come from the host via setRates, which fills the source
 * spinner with every currency found in them. Picking a source currency rebuilds the target spinner
 * with only the currencies paired with it. A change of input, either spinner or the buy/sell
 * toggle calls calculate to refresh the result field. calculate takes the first rate that links
 * the two currencies in either order and rounds the result to two decimals. setNbrb hides the
 * toggle and makes calculate use the buy amount in both orientations.
 */
package com.pelvolin.solutionbank.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.CurrencySpinnerAdapter;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.units.Rate;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RateCalculateView extends FrameLayout implements View.OnClickListener {
    private EditText inputSum;
    private EditText resultSum;
    private Spinner fromCurrency;
    private Spinner toCurrency;
    private TextView changeDirectionBtn;

    /**
     * Null until setRates is called; calculate returns early while it is null.
     */
    private List<Rate> rates;

    /**
     * Toggled by the direction button; selects whether the sell or the buy amount is used in
     * calculate.
     */
    private boolean isBuyDirection = false;
    private boolean isNbrb;

    /**
     * Currency codes from enumCurrency, updated by the spinner listeners before each
     * recalculation.
     */
    private int currencyFrom;
    private int currencyTo;

    /**
     * Reused across edits and passed to Utils.formatCurr4Edt along with the parsed amount.
     */
    private StringBuilder builder;

    public RateCalculateView(Context context) {
        super(context);
        init();
    }

    public RateCalculateView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RateCalculateView(Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        builder = new StringBuilder();

        LayoutInflater.from(getContext()).inflate(R.layout.rates_calculate_view, this);
        inputSum = findViewById(R.id.input_sum);
        resultSum = findViewById(R.id.result_sum);
        fromCurrency = findViewById(R.id.currency_from);
        toCurrency = findViewById(R.id.currency_to);
        changeDirectionBtn = findViewById(R.id.exchange_direction);
        changeDirectionBtn.setOnClickListener(this);
        isBuyDirection = false;
        inputSum.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Detached while the input is reformatted so the change doesn't re-enter this
                // watcher; the result is recalculated after reattaching.
                inputSum.removeTextChangedListener(this);
                if (s.length() == 0) {
                    inputSum.setText("");
                } else {
                    String str = s.toString();
                    Utils.formatCurr4Edt(Utils.parseStringToDouble(str), str, inputSum, builder);
                }
                inputSum.addTextChangedListener(this);
                calculate();
            }
        });
        fromCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner items are currency names, turned back into codes with
                // enumCurrency.valueOf; the target list is rebuilt first, and its own listener
                // then updates currencyTo.
                String iso = (String) parent.getSelectedItem();
                initToSpinner(iso);
                currencyFrom = enumCurrency.valueOf(iso).getCode();
                calculate();

                inputSum.setHint(enumCurrency.valueOf(iso).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        toCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String iso = (String) parent.getSelectedItem();
                currencyTo = enumCurrency.valueOf(iso).getCode();
                calculate();

                resultSum.setHint(enumCurrency.valueOf(iso).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        updateDirectionBtn();
    }

    /**
     * Leaves the result empty when there is no input and does nothing before rates are set;
     * otherwise it writes the converted amount of the first matching rate.
     */
    private void calculate(){
        if (TextUtils.isEmpty(inputSum.getText().toString().trim())){
            resultSum.setText("");
            return;
        }
        if (rates == null){
            return;
        }
        double temp;
        for (Rate rate : rates) {
            // A rate matches in either orientation, and the loop stops after the first match.
            if ((rate.getSell_good_id() == currencyFrom && rate.getBuy_good_id() == currencyTo) ||
                    (rate.getSell_good_id() == currencyTo && rate.getBuy_good_id() == currencyFrom)) {
                double temp_inputSum = Utils.parseStringToDouble(inputSum.getText().toString());
                // The rate sells the source and buys the target, so the input is divided by amount
                // / scale, e.g. amount 3 and scale 1 turn an input of 30 into 10; the sell amount
                // is used only in the sell direction without NBRB.
                if (rate.getSell_good_id() == currencyFrom && rate.getBuy_good_id() == currencyTo){
                    if (!isBuyDirection && !isNbrb)
                        temp = rate.getSell_amount() / rate.getScale();
                    else
                        temp = rate.getBuy_amount() / rate.getScale();
                    temp = temp_inputSum / temp;
                }else{
                    // Reverse orientation: the input is multiplied, so 30 becomes 90 at a per-unit
                    // rate of 3; here the sell amount is used only in the buy direction without
                    // NBRB.
                    if (isBuyDirection && !isNbrb)
                        temp = rate.getSell_amount() / rate.getScale();
                    else
                        temp = rate.getBuy_amount() / rate.getScale();
                    temp = temp_inputSum * temp;
                }


                float formatTemp = (float)temp;
                // Rounds to two decimals: 10.456 becomes 1045.6, rounds to 1046 and is divided
                // back to 10.46.
                formatTemp = (float) Math.round(formatTemp * 100) / 100;
                resultSum.setText(Utils.formatCurrency(formatTemp));
                break;
            }
        }
    }

    private void updateDirectionBtn() {
        if (changeDirectionBtn != null){
            if (isBuyDirection) {
                changeDirectionBtn.setText(R.string.buy_rate_caption);
            } else {
                changeDirectionBtn.setText(R.string.sell_rate_caption);
            }
            // Flipping the direction changes which rate amount applies, so the result is
            // recalculated.
            calculate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exchange_direction){
            isBuyDirection = !isBuyDirection;
            updateDirectionBtn();
        }
    }

    public void setRates(List<Rate> rates) {
        this.rates = rates;
        initFromSpinner();
    }

    /**
     * Lists each currency appearing on either side of any rate once, in first-seen order.
     */
    private void initFromSpinner(){
        ArrayList<String> values = new ArrayList<>();
        String iso;
        for (Rate rate : this.rates) {
            iso = enumCurrency.valueOf(rate.getBuy_good_id()).name();
            if (!values.contains(iso))
                values.add(iso);
            iso = enumCurrency.valueOf(rate.getSell_good_id()).name();
            if (!values.contains(iso))
                values.add(iso);
        }
        fromCurrency.setAdapter(new CurrencySpinnerAdapter(values, false));
    }

    /**
     * Lists only the currencies that share a rate with the selected source currency.
     */
    private void initToSpinner(String currentCurrency) {
        int currencyCode = enumCurrency.valueOf(currentCurrency).getCode();
        ArrayList<String> values = new ArrayList<>();
        String iso;
        for (Rate rate : this.rates) {
            if (rate.getBuy_good_id() == currencyCode) {
                iso = enumCurrency.valueOf(rate.getSell_good_id()).name();
                if (!values.contains(iso))
                    values.add(iso);
            } else if (rate.getSell_good_id() == currencyCode) {
                iso = enumCurrency.valueOf(rate.getBuy_good_id()).name();
                if (!values.contains(iso))
                    values.add(iso);
            }
        }
        toCurrency.setAdapter(new CurrencySpinnerAdapter(values, true));
    }

    public void setNbrb(boolean nbrb) {
        isNbrb = nbrb;
        // INVISIBLE keeps the toggle's space in the layout while hiding it.
        if (!isNbrb)
            changeDirectionBtn.setVisibility(VISIBLE);
        else
            changeDirectionBtn.setVisibility(INVISIBLE);
    }
}
