/*
 * Amount entry widget that keeps a ClAmount model in step with a text field and a currency icon.
 * Each edit is reformatted through Utils.formatCurr4Edt, and the text then shown is parsed back
 * into the model. A currency choice, made through setCurrency or through the dialog offered when
 * more than one code is available, updates the model's currency, its currency view, its min and
 * max from the stored limits, and the icon. linkAmount can later swap in another model, and
 * further edits write into that one.
 */
package com.pelvolin.solutionbank.controls;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.CurrencyAdapter;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAmount;
import com.pelvolin.solutionbank.classes.classes_plategi.ClLimit;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.interfaces.SelectCurrencyListener;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class AmountView extends LinearLayout implements SelectCurrencyListener {

    private TextInputLayout mLayout;
    private ImageView mCurrencyView;
    private EditText mEditView;
    private ClAmount mAmount;
    private int[] mAvailableCurrencies;
    private View mCurrencyLayout;
    private List<ClLimit> mLimits;

    public AmountView(Context context) {
        this(context, null);
    }

    public boolean tstFiled() {
        return mAmount != null && mAmount.tstFiled();
    }

    public AmountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init( context);
    }

    private void init (Context context)
    {
        inflate(context, R.layout.amount_edit, this);

        mLayout = (TextInputLayout) findViewById(R.id.amount);
        mEditView = (EditText) mLayout.findViewById(R.id.amount_edit_text);

        mEditView.addTextChangedListener(new TextChangeListener() {

            StringBuilder amountStrBuilder = new StringBuilder();

            @Override
            public void afterTextChanged(Editable s) {

                mLayout.setError(null);

                // The watcher is detached while the text is rewritten so the setText calls below
                // do not re-enter this method; it is reattached at the end.
                mEditView.removeTextChangedListener(this);

                if(s.length() == 0) {
                    mEditView.setText("");
                    mAmount.setDoubleValue(0);
                }
                else {

                    String amount = s.toString();

                    Utils.formatCurr4Edt(Utils.parseStringToDouble(amount), amount, mEditView, amountStrBuilder);
                }

                // The value is parsed from the field after formatting, so the model holds what the
                // user sees rather than the raw keystrokes.
                mAmount.setDoubleValue(Utils.parseStringToDouble(mEditView.getText().toString()));

                mEditView.addTextChangedListener(this);
            }
        });


        mCurrencyLayout = findViewById(R.id.icon_container);
        mCurrencyView = (ImageView) mCurrencyLayout.findViewById(R.id.icon);


        // The model is created before the two calls below because both dereference mAmount;
        // mLimits is still null here, so updateLimits sets min and max to 0.
        mAmount = ClAmount.createWithWidget(this, true, 0, enumCurrency.BYN.getCode(),true);
        setCurrency(enumCurrency.BYN.getCode());
        // The default list has three codes, so the currency selector is drawn with this view as
        // its listener.
        setAvailableCurrencies(getAvailableCurrencies());
    }

    /**
     * The model's currency is set first so updateLimits matches limits against the new code. The
     * icon changes only for a positive resource id; otherwise the old icon and visibility stay.
     */
    public void setCurrency(int currenyCode) {
        mAmount.setCurrency(currenyCode);
        mAmount.updateCurrencyView(mCurrencyLayout);
        updateLimits();
        enumCurrency currency = enumCurrency.valueOf(currenyCode);
        int resId = currency.getResId();
        if(resId > 0) {
            mCurrencyView.setImageResource(resId);
            mCurrencyLayout.setVisibility(View.VISIBLE);
            mCurrencyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the model without redrawing the currency or the limits; later edits and setCurrency
     * calls act on the new object.
     */
    public void linkAmount(ClAmount amount) {

        mAmount = amount;
    }

    /**
     * The list is only stored here; updateLimits reads it, so new limits apply on the next
     * setCurrency call.
     */
    public void setLimits(List<ClLimit> limits) {
        mLimits = limits;
    }

    @Override
    public void onCurrencyClick() {
        if(getAvailableCurrencies().length > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);

            builder.setAdapter(new CurrencyAdapter(getAvailableCurrencies()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which indexes the same array passed to the adapter, so it maps straight to a
                    // currency code.
                    int currencyCode = getAvailableCurrencies()[which];
                    AmountView.this.setCurrency(currencyCode);
                }
            });

            LayoutInflater inflater = LayoutInflater.from(getContext());

            View dialogView = inflater.inflate(R.layout.alert_dialog_custom_title, null);
            TextView textViewTitle = (TextView) dialogView.findViewById(R.id.caption);
            textViewTitle.setText(R.string.select_currency);

            builder.setCustomTitle(dialogView);
            builder.create().show();
        }
    }

    /**
     * The first limit whose ISO code equals the model's currency wins; with no match, or a null or
     * empty list, both bounds become 0. Example: only a USD limit with currency BYN gives 0 and 0.
     */
    private void updateLimits()
    {
        double minLimit = 0, maxLimit = 0;
        if(mLimits != null && !mLimits.isEmpty()) {
            for (ClLimit limit : mLimits)
                if (limit.getCurrencyIso() == mAmount.getCurrency()) {
                    minLimit = limit.getMinLimit();
                    maxLimit = limit.getMaxLimit();
                    break;
                }
        }

        mAmount.setMax(maxLimit);
        mAmount.setMin(minLimit);
    }

    public ClAmount getAmount(){
        return mAmount;
    }

    /**
     * String.valueOf gives text such as 12.5 or 100.0; the text watcher then reformats it and
     * updates the model.
     */
    public void setValue(double value){
        mEditView.setText(String.valueOf((value)));
    }

    public void setCurrencyVisible(boolean visible){
        mCurrencyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setAvailableCurrencies(int[] available)
    {
        mAvailableCurrencies = available;
        mAmount.drawCurrencySelector(this, getAvailableCurrencies().length > 1 ? this : null);
    }

    /**
     * Lazily fills BYN, USD and EUR when nothing was set, including after
     * setAvailableCurrencies(null). The field itself is returned, so changing the array changes
     * the dialog's choices.
     */
    public int[] getAvailableCurrencies()
    {
        if(mAvailableCurrencies == null) {
            mAvailableCurrencies = new int[3];
            mAvailableCurrencies[0] = enumCurrency.BYN.getCode();
            mAvailableCurrencies[1] = enumCurrency.USD.getCode();
            mAvailableCurrencies[2] = enumCurrency.EUR.getCode();
        }

        return mAvailableCurrencies;
    }

    public TextInputLayout getLayout() {
        return mLayout;
    }
}
