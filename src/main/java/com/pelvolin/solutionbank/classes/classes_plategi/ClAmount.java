/*
 * Holds one payment amount (its value, optional min and max bounds, a nominal step and a currency
 * code) and can render itself as an amount input row inside a vertical container. drawControl
 * inflates the row and keeps the input and its layout; the edit listener then reformats typed text
 * and copies it into value, and tstFiled checks value and shows any error on that layout. The
 * flags, bounds, value, currency and nominal go through a Parcel, but the views and minVal do not,
 * so after a restore drawControl must run again before the view-based methods.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.legacy.widget.Space;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.controls.AmountView;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.interfaces.SelectCurrencyListener;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ClAmount implements Parcelable {

    private boolean isEdit;
    /**
     * Lower bound; when both min and max are 0, tstFiled skips the range check.
     */
    private double min;
    /**
     * Upper bound; 0 means no upper limit, since the range check only tests value > max when max
     * != 0.
     */
    private double max;
    private double value = 0.0;
    /**
     * Currency code passed to enumCurrency.valueOf for the icon; -1 also stops drawControl from
     * prefilling the text.
     */
    private int currency = 0;
    /**
     * Step that value must be a multiple of; 0 or -1 turns the step check in tstFiled off.
     */
    private double nominal;
    public static final Creator<ClAmount> CREATOR = new Creator<ClAmount>() {
        @Override
        public ClAmount createFromParcel(Parcel in) {
            return new ClAmount(in);
        }

        @Override
        public ClAmount[] newArray(int size) {
            return new ClAmount[size];
        }
    };
    private boolean isVisible;
    /**
     * Kept apart from min: tstFiled never reads it, and it is not written to the Parcel.
     */
    private double minVal;

    private EditText summView;
    private TextInputLayout inputLayout;

    /**
     * Attached only to editable fields; it clears any shown error on each change and keeps value
     * in step with the text.
     */
    private TextChangeListener summViewListener = new TextChangeListener() {
        @Override
        public void afterTextChanged(Editable s) {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);

            // The listener removes itself before touching the text so that its own rewrite does
            // not fire it again; it is re-added at the end.
            summView.removeTextChangedListener(this);
            if (s.length() == 0) {
                summView.setText("");
                value = 0.0;
            } else {
                String sumStr = s.toString();
                final double amount = Utils.parseStringToDouble(sumStr);
                StringBuilder sCurrency = new StringBuilder();
                Utils.formatCurr4Edt(amount, sumStr, summView, sCurrency);
            }
            // value is parsed back from the field after formatting rather than taken from amount,
            // so it matches the text the user sees; for empty input this resets value to the parse
            // of an empty field.
            value = Utils.parseStringToDouble(summView.getText().toString());
            summView.addTextChangedListener(this);
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    private ClAmount(Parcel in) {
        isEdit = in.readByte() != 0;
        min = in.readDouble();
        max = in.readDouble();
        value = in.readDouble();
        currency = in.readInt();
        isVisible = in.readByte() != 0;
        nominal = in.readDouble();
    }

    public ClAmount(boolean isEdit, double min, double max, double value, boolean isVisible, int currency, double nominal) {
        this.isEdit = isEdit;
        this.min = min;
        this.max = max;
        this.value = value;
        this.currency = currency;
        this.isVisible = isVisible;
        this.nominal = nominal;
    }

    /**
     * min, max and nominal stay 0 here, so tstFiled only applies the empty-value check.
     */
    public ClAmount(boolean isEdit, double value, int currency, boolean isVisible) {
        this.isEdit = isEdit;
        this.value = value;
        this.currency = currency;
        this.isVisible = isVisible;
    }

    /**
     * Binds just the layout of an existing AmountView, so tstFiled() can show errors there;
     * summView stays null, so setDoubleValue only stores the number.
     */
    public static ClAmount createWithWidget(AmountView amountView, boolean isEdit, double value, int currency, boolean isVisible) {
        ClAmount cl = new ClAmount(isEdit, value, currency, isVisible);
        cl.inputLayout = amountView.getLayout();
        return cl;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public int getCurrency() {
        return currency;
    }

    /**
     * Does nothing for hidden amounts, which leaves summView and inputLayout unset.
     */
    public void drawControl(LayoutInflater ltInflater, LinearLayout linearCurr) {
        if (!isVisible) {
            return;
        }
        // A 13-pixel spacer goes in only when the container already has rows, so the first row
        // gets no gap above it.
        if (linearCurr.getChildCount() > 0) {
            Space separator = new Space(linearCurr.getContext());
            separator.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 13));
            linearCurr.addView(separator);
        }

        View view = ltInflater.inflate(R.layout.amount_edit, linearCurr, false);
        View iconContainer = view.findViewById(R.id.icon_container);
        ImageView icon = view.findViewById(R.id.icon);
        enumCurrency curr = enumCurrency.valueOf(currency);
        // The icon and its container are made visible only when the currency has a positive
        // resource id.
        if( curr.getResId() > 0) {
            icon.setImageResource(curr.getResId());
            iconContainer.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
        }

        inputLayout = view.findViewById(R.id.amount);
        summView = inputLayout.findViewById(R.id.amount_edit_text);
        // Tag -1 marks this edit text as the amount field; the code field uses -2.
        summView.setTag(-1);


        if (isEdit) {
            summView.addTextChangedListener(summViewListener);
        } else {
            summView.setEnabled(false);
        }

        // Prefills only a nonzero value with a real currency; a value of 0.0 leaves the field
        // empty so the hint shows.
        if (!(value == 0.0 || currency == -1)) {
            summView.setText(Utils.formatCurrency(value));
        }

        linearCurr.addView(view);

    }

    /**
     * Once drawn, the number goes in as text, and value follows only through the edit listener,
     * which drawControl attaches just for editable fields; before drawing it is stored directly.
     */
    public void setDoubleValue(final double doubleValue) {
        if (summView != null) {
            summView.setText(Utils.makeItogo(doubleValue));
        } else {
            value = doubleValue;
        }
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Needs inputLayout from drawControl or createWithWidget; a null or empty message counts as
     * valid.
     */
    public boolean tstFiled() {
        String err;

        err = tstFiled(inputLayout.getContext());

            if (TextUtils.isEmpty(err)) return true;

            inputLayout.setErrorEnabled(true);
            inputLayout.setError(err);

        return false;
    }

    /**
     * Hidden amounts always pass; otherwise the checks run in order: empty, range, step, and the
     * first failure's message is returned.
     */
    public String tstFiled(Context cnt) {
        if(!isVisible) return null;

            if (value == 0.0) {
                return cnt.getString(R.string.eror_empty_field);
            }

            // Example: min 10, max 0, value 5 enters the block through value < min and returns the
            // min message; with max 0 a value of 1000 passes because max 0 means no upper limit.
            if (((min != 0.0) || (max != 0.0)) && ((value > max && max != 0.0) || (value < min))) {
                if(value < min)
                    return cnt.getString(R.string.errAmount_min, Utils.formatCurrency(min));
                else if(value > max)
                    return cnt.getString(R.string.errAmount_max, Utils.formatCurrency(max));
            }

            // Compares in hundredths: value 150.0 with nominal 50.0 gives 15000 % 5000 = 0 and
            // passes, while 125.0 gives 12500 % 5000 = 2500 and fails.
            if (nominal != -1 && nominal != 0 && ((int)(value * 100) % (int)(nominal * 100)) != 0) {
                return cnt.getString(R.string.eror_field_val);
            }

        return null;
    }

    /**
     * Uses a decimal comma, so 12.5 becomes "12,5".
     */
    public String getValForXml() {
        return String.valueOf(value).replace(".", ",");
    }

    public double getValue() {
        return value;
    }

    public double getMinValue() {
        return minVal;
    }

    public void setMinValue(double minVal) {
        this.minVal = minVal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (isEdit ? 1 : 0));
        parcel.writeDouble(min);
        parcel.writeDouble(max);
        parcel.writeDouble(value);
        parcel.writeInt(currency);
        parcel.writeByte((byte) (isVisible ? 1 : 0));
        parcel.writeDouble(nominal);
    }

    public void setMin(final double minLimit) {
        this.min = minLimit;
    }

    public void setMax(final double maxLimit) {
        this.max = maxLimit;
    }

    public void setCurrency(final int currency1) {
        this.currency = currency1;
    }

    /**
     * A currency without an icon hides the image but keeps its space (INVISIBLE, not GONE).
     */
    public void updateCurrencyView(View view) {
        int resId = enumCurrency.valueOf(currency).getResId();
        ImageView icon = view.findViewById(R.id.icon);
        if (resId == 0) {
            icon.setVisibility(View.INVISIBLE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(resId);
        }
    }

    /**
     * The icon container is always shown; the selector mark and the click handler are added only
     * when a listener is given.
     */
    public void drawCurrencySelector(View amountView, final SelectCurrencyListener selectCurrencyListener) {
        View iconContainer = amountView.findViewById(R.id.icon_container);
        View currencySelector = amountView.findViewById(R.id.currency_selector);
        iconContainer.setVisibility(View.VISIBLE);
        updateCurrencyView(amountView);
        if (selectCurrencyListener != null) {
            currencySelector.setVisibility(View.VISIBLE);
            iconContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectCurrencyListener != null) {
                        selectCurrencyListener.onCurrencyClick();
                    }
                }
            });
        } else {
            currencySelector.setVisibility(View.GONE);
        }
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

}
