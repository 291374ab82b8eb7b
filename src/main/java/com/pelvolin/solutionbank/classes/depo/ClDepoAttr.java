/*
 * Models one deposit attribute from JSON: a code, a display name, a type letter, a required flag,
 * a current value and a list of restriction entries. It also builds and reads the Android views
 * for that attribute. drawControl appends a view to a container according to the type (N, LIST or
 * RANGE) and tags it with the attribute code. The four-argument variant also calls
 * INewDepoAdapter.calcPercent when a list item is picked or the amount text changes. test and
 * getVal later read the user's input back from a view built by drawControl for the same attribute,
 * and test stores a valid input in attributeValue. The object is Parcelable, so it can be handed
 * between screens.
 */
package com.pelvolin.solutionbank.classes.depo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.interfaces.INewDepoAdapter;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClDepoAttr implements Parcelable {
    @SerializedName("attributeCode")
    private String attributeCode;
    @SerializedName("attributeName")
    private String attributeName;
    /**
     * Compared case-insensitively against N, LIST and RANGE in every switch below. It must not be
     * null, because each switch calls toUpperCase on it.
     */
    @SerializedName("attributeType")
    private String attributeType;
    @SerializedName("isRequired")
    private byte isRequired;
    /**
     * The value as text. The RANGE text watcher rewrites it while the user types, and test
     * overwrites it whenever input passes validation.
     */
    @SerializedName("attributeValue")
    private String attributeValue;

    /**
     * Restriction entries from "valueRestriction". For LIST they are the spinner choices, in list
     * order. For RANGE with exactly 2 or 4 entries, entry 0 is the minimum amount and entry 1 is
     * the maximum, or the word UNLIMITED.
     */
    @SerializedName("valueRestriction")
    private ArrayList<ClDepoRestrict> arrAncets;

    public String getAttributeCode() {
        return attributeCode;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public byte getIsRequired() {
        return isRequired;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public ArrayList<ClDepoRestrict> getArrAncets() {
        return arrAncets;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: a 0/1 flag, then the typed
     * restriction list only when the flag is nonzero, then code, name, type, value and the
     * required byte. When the flag is 0, arrAncets stays null, so an empty list that was written
     * out comes back as null.
     */
    protected ClDepoAttr(Parcel in) {
        if (in.readInt() != 0)
            arrAncets = in.createTypedArrayList(ClDepoRestrict.CREATOR);
        attributeCode = in.readString();
        attributeName = in.readString();
        attributeType = in.readString();
        attributeValue = in.readString();
        isRequired = in.readByte();

    }

    public static final Creator<ClDepoAttr> CREATOR = new Creator<ClDepoAttr>() {
        @Override
        public ClDepoAttr createFromParcel(Parcel in) {
            return new ClDepoAttr(in);
        }

        @Override
        public ClDepoAttr[] newArray(int size) {
            return new ClDepoAttr[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes flag 1 only for a non-null, non-empty list. The flag tells the constructor
        // whether a typed list follows, so null and empty lists both become flag 0.
        if (arrAncets != null && arrAncets.size() > 0) {
            dest.writeInt(1);
            dest.writeTypedList(arrAncets);
        } else dest.writeInt(0);
        dest.writeString(attributeCode);
        dest.writeString(attributeName);
        dest.writeString(attributeType);
        dest.writeString(attributeValue);
        dest.writeByte(isRequired);
    }

    /**
     * Appends this attribute's view to linearCurr, with no callback for changes. currency is the
     * numeric code passed to enumCurrency.valueOf, which supplies the RANGE icon and the currency
     * name in the limits note.
     */
    public void drawControl(LayoutInflater ltInflater, ViewGroup linearCurr, int currency) {
        // A spacer goes in only when the container already has children. Consecutive attributes
        // are separated this way, but no gap appears above the first one.
        if (linearCurr.getChildCount() > 0) {
            final Space spacePlateg = new Space(linearCurr.getContext());
            spacePlateg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) linearCurr.getContext().getResources().getDimension(R.dimen.plateg_dimen)));
            linearCurr.addView(spacePlateg);

        }
        final View linearControl;
        // Types other than N, LIST and RANGE add nothing except the possible spacer above.
        switch (attributeType.toUpperCase()) {
            // Builds a disabled field that shows the stored value, with the attribute name as
            // hint. The inflated root carries the attribute code as its tag, and test later looks
            // up the til_payField and tiet_payField ids inside it.
            case "N": {
                linearControl = ltInflater.inflate(R.layout.pay_edit, linearCurr, false);
                linearControl.setTag(attributeCode);

                TextInputLayout textInputLayout = linearControl.findViewById(R.id.til_payField);
                textInputLayout.setHint(attributeName);
                TextInputEditText textInputEditText = linearControl.findViewById(R.id.tiet_payField);
                textInputEditText.setEnabled(false);
                textInputEditText.setText(attributeValue);
                linearCurr.addView(linearControl);
            }
            break;
            // Adds a caption with the attribute name and a small spacer, then a spinner whose
            // items are the restriction values in list order.
            case "LIST": {
                final TextView txtDescList = new TextView(linearCurr.getContext());
                txtDescList.setText(attributeName);
                linearCurr.addView(txtDescList, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                final Space spaceSmall = new Space(linearCurr.getContext());
                spaceSmall.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) linearCurr.getContext().getResources().getDimension(R.dimen.plateg_dimen_l)));
                linearCurr.addView(spaceSmall);
                // With no restriction entries the method returns after the caption and spacer, so
                // no spinner is created for this attribute.
                if (arrAncets == null || arrAncets.size() == 0) return;
                String[] dsLstValues = new String[arrAncets.size()];
                int i = 0;
                for (ClDepoRestrict clDepoRestric : arrAncets) {
                    dsLstValues[i] = clDepoRestric.getValue();
                    i++;
                }
                final Spinner spinnerList = new Spinner(linearCurr.getContext());
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(linearCurr.getContext(),
                        android.R.layout.simple_spinner_item, dsLstValues);

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spinnerList.setAdapter(adapter);
                // The tag goes on the spinner itself rather than on a wrapper. This is why test
                // and getVal cast the view they receive straight to Spinner.
                spinnerList.setTag(attributeCode);
                // In this variant a selection triggers nothing. The chosen item is read later from
                // the spinner by test or getVal.
                spinnerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                linearCurr.addView(spinnerList);

            }
            break;
            // Inflates the amount editor. The currency icon and its container are made visible
            // only when the enum reports a positive resource id.
            case "RANGE": {
                linearControl = ltInflater.inflate(R.layout.amount_edit, linearCurr, false);
                linearControl.setTag(attributeCode);
                final View icon_container = linearControl.findViewById(R.id.icon_container);
                final ImageView img_container = linearControl.findViewById(R.id.icon);

                enumCurrency cur = enumCurrency.valueOf(currency);
                if (cur.getResId() > 0) {
                    img_container.setImageResource(cur.getResId());
                    icon_container.setVisibility(View.VISIBLE);
                    img_container.setVisibility(View.VISIBLE);
                }
                final TextInputLayout edtCurrency = linearControl.findViewById(R.id.amount);
                edtCurrency.setHint(linearControl.getContext().getString(R.string.summ_not_caps));
                final TextInputEditText editText = linearControl.findViewById(R.id.amount_edit_text);
                // One buffer serves two purposes. The text watcher passes it to
                // Utils.formatCurr4Edt as a work area, and further down it is cleared and reused
                // to build the limits note.
                final StringBuilder inStringBuilderTmp = new StringBuilder();
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Clears any error that test left on the field as soon as the user edits.
                        edtCurrency.setError(null);
                        edtCurrency.setErrorEnabled(false);
                        // The watcher detaches itself before rewriting the field and re-attaches
                        // afterwards. Without this, its own setText calls would fire it again in a
                        // loop.
                        editText.removeTextChangedListener(this);

                        if (s.length() == 0) {
                            editText.setText("");
                            attributeValue = "0";
                        } else {
                            // Non-empty input is parsed and handed, together with the raw text, to
                            // Utils.formatCurr4Edt, which updates the field.
                            String in = s.toString();

                            Utils.formatCurr4Edt(
                                    Utils.parseStringToDouble(in),
                                    in,
                                    editText,
                                    inStringBuilderTmp);
                        }
                        // attributeValue takes whatever text the field holds once formatting is
                        // done.
                        attributeValue = editText.getText().toString();
                        editText.addTextChangedListener(this);
                    }
                });
                if (TextUtils.isEmpty(attributeValue) && currency != -1)
                    editText.setText(Utils.formatCurrency(Utils.parseStringToDouble(attributeValue)));
                linearCurr.addView(linearControl);
                // The limits note appears only when there are exactly 2 or 4 entries. Entry 0 is
                // printed as the minimum, and entry 1 as the maximum unless it equals UNLIMITED in
                // any letter case. For example, entries 1000 and UNLIMITED produce only the
                // minimum line, with the currency name from cur.name().
                if (arrAncets != null && (arrAncets.size() == 2 || arrAncets.size() == 4)) {
                    // The setText call above can already have run the watcher, which writes into
                    // this buffer. Clearing it here keeps those leftovers out of the note.
                    inStringBuilderTmp.setLength(0);
                    inStringBuilderTmp.append(linearCurr.getContext().getString(R.string.minSumm_with_currency,
                            Utils.formatCurrency(Utils.parseStringToDouble(arrAncets.get(0).getValue())), cur.name()));


                    if (!arrAncets.get(1).getValue().equalsIgnoreCase("UNLIMITED")) {
                        inStringBuilderTmp.append("\n").append(linearCurr.getContext().getString(R.string.maxSumm_with_currency,
                                Utils.formatCurrency(Utils.parseStringToDouble(arrAncets.get(1).getValue())), cur.name()));
                    }
                    Space spaceOpt = new Space(linearCurr.getContext());
                    spaceOpt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) linearCurr.getContext().getResources().getDimension(R.dimen.plateg_dimen_min)));
                    linearCurr.addView(spaceOpt);
                    final TextView txtLimits = new TextView(linearCurr.getContext());
                    txtLimits.setTextColor(linearCurr.getContext().getResources().getColor(R.color.secondary_text_color));
                    txtLimits.setText(inStringBuilderTmp);
                    linearCurr.addView(txtLimits);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Builds the same three kinds of view as the three-argument drawControl, with some
     * differences. N uses the depo_attr_pay_edit layout, with a plain TextView caption and an
     * EditText. The RANGE hint is the attribute name, and its limits note has no currency name and
     * no colour. Changes are reported to iNewDepoAdapter.calcPercent on each spinner selection and
     * after every amount edit.
     */
    public void drawControl(LayoutInflater ltInflater, ViewGroup linearCurr, int currency, final INewDepoAdapter iNewDepoAdapter) {
        if (linearCurr.getChildCount() > 0) {
            final Space spacePlateg = new Space(linearCurr.getContext());
            spacePlateg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) linearCurr.getContext().getResources().getDimension(R.dimen.plateg_dimen)));
            linearCurr.addView(spacePlateg);

        }

        final View linearControl;
        switch (attributeType.toUpperCase()) {
            case "N": {
                // This layout uses the et_payField id instead of the Material ids. The fallback
                // branch of test handles it.
                linearControl = ltInflater.inflate(R.layout.depo_attr_pay_edit, linearCurr, false);
                linearControl.setTag(attributeCode);
                final TextView textView = linearControl.findViewById(R.id.til_payField);
                textView.setText(attributeName);

                EditText textInputEditText = linearControl.findViewById(R.id.et_payField);
                textInputEditText.setEnabled(false);
                textInputEditText.setText(attributeValue);
                linearCurr.addView(linearControl);
            }
            break;
            case "LIST": {
                final TextView txtDescList = new TextView(linearCurr.getContext());
                txtDescList.setText(attributeName);
                linearCurr.addView(txtDescList, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                final Space spaceSmall = new Space(linearCurr.getContext());
                spaceSmall.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) linearCurr.getContext().getResources().getDimension(R.dimen.plateg_dimen_l)));
                linearCurr.addView(spaceSmall);
                if (arrAncets == null || arrAncets.size() == 0) return;
                String[] dsLstValues = new String[arrAncets.size()];
                int i = 0;
                for (ClDepoRestrict clDepoRestric : arrAncets) {
                    dsLstValues[i] = clDepoRestric.getValue();
                    i++;
                }
                final Spinner spinnerList = new Spinner(linearCurr.getContext());
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(linearCurr.getContext(),
                        android.R.layout.simple_spinner_item, dsLstValues);

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spinnerList.setAdapter(adapter);
                spinnerList.setTag(attributeCode);
                spinnerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Each selection asks the owner to recalculate. The selected value itself
                        // is read later from the spinner.
                        iNewDepoAdapter.calcPercent();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                linearCurr.addView(spinnerList);

            }
            break;
            case "RANGE": {
                linearControl = ltInflater.inflate(R.layout.amount_edit, linearCurr, false);
                linearControl.setTag(attributeCode);
                final View icon_container = linearControl.findViewById(R.id.icon_container);
                final ImageView img_container = linearControl.findViewById(R.id.icon);

                enumCurrency cur = enumCurrency.valueOf(currency);
                if (cur.getResId() > 0) {
                    img_container.setImageResource(cur.getResId());
                    icon_container.setVisibility(View.VISIBLE);
                    img_container.setVisibility(View.VISIBLE);
                }
                final TextInputLayout edtCurrency = linearControl.findViewById(R.id.amount);
                edtCurrency.setHint(attributeName);
                final TextInputEditText editText = linearControl.findViewById(R.id.amount_edit_text);
                final StringBuilder inStringBuilderTmp = new StringBuilder();
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        edtCurrency.setError(null);
                        edtCurrency.setErrorEnabled(false);
                        editText.removeTextChangedListener(this);

                        if (s.length() == 0) {
                            editText.setText("");
                            attributeValue = "0";
                        } else {
                            String in = s.toString();

                            Utils.formatCurr4Edt(
                                    Utils.parseStringToDouble(in),
                                    in,
                                    editText,
                                    inStringBuilderTmp);
                        }
                        attributeValue = editText.getText().toString();
                        editText.addTextChangedListener(this);
                        // The callback runs after the watcher has re-attached and attributeValue
                        // has been updated, so attributeValue already holds the formatted text
                        // when calcPercent runs.
                        iNewDepoAdapter.calcPercent();
                    }
                });
                if (TextUtils.isEmpty(attributeValue) && currency != -1)
                    editText.setText(Utils.formatCurrency(Utils.parseStringToDouble(attributeValue)));
                linearCurr.addView(linearControl);
                // Same 2-or-4-entry rule as the other variant. Entry 0 is the minimum, and entry 1
                // the maximum unless it is UNLIMITED, but the lines carry no currency name.
                if (arrAncets != null && (arrAncets.size() == 2 || arrAncets.size() == 4)) {
                    inStringBuilderTmp.setLength(0);
                    inStringBuilderTmp.append(linearCurr.getContext().getString(R.string.minSumm,
                            Utils.formatCurrency(Utils.parseStringToDouble(arrAncets.get(0).getValue()))));


                    if (!arrAncets.get(1).getValue().equalsIgnoreCase("UNLIMITED")) {
                        inStringBuilderTmp.append("\n").append(linearCurr.getContext().getString(R.string.maxSumm,
                                Utils.formatCurrency(Utils.parseStringToDouble(arrAncets.get(1).getValue()))));
                    }
                    Space spaceOpt = new Space(linearCurr.getContext());
                    spaceOpt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) linearCurr.getContext().getResources().getDimension(R.dimen.plateg_dimen_min)));
                    linearCurr.addView(spaceOpt);
                    final TextView txtLimits = new TextView(linearCurr.getContext());
                    txtLimits.setText(inStringBuilderTmp);
                    linearCurr.addView(txtLimits);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Checks the input in view v, which must be the view drawControl built for this attribute, and
     * on success copies it into attributeValue. On failure it returns false and, where a
     * TextInputLayout exists, shows an error under the field. Any other type always returns false.
     */
    public boolean test(View v) {
        switch (attributeType.toUpperCase()) {
            // First tries the Material ids from the three-argument layout, where empty text fails
            // with the empty-field error. If either id is missing, it falls back to the plain
            // EditText from the four-argument layout. That branch fails without any error when the
            // text is empty or the view is absent.
            case "N": {
                TextInputLayout textInputLayout = v.findViewById(R.id.til_payField);
                TextInputEditText textInputEditText = v.findViewById(R.id.tiet_payField);
                if (textInputEditText != null && textInputLayout != null) {
                    String strVal = textInputEditText.getText().toString();
                    if (TextUtils.isEmpty(strVal)) {
                        textInputLayout.setErrorEnabled(true);
                        textInputLayout.setError(v.getContext().getString(R.string.eror_empty_field));
                        return false;
                    } else attributeValue = strVal;
                } else {
                    EditText editText = v.findViewById(R.id.et_payField);
                    if (editText != null) {
                        String strtVal = editText.getText().toString();
                        if (!TextUtils.isEmpty(strtVal)) {
                            attributeValue = strtVal;
                        } else return false;
                    }else return false;
                }
            }
            break;
            case "LIST": {
                // v must be the Spinner created by drawControl, with an item selected. The
                // selected item's text becomes the value, and this case never fails.
                Spinner spinnerList = (Spinner) v;
                Object obj = spinnerList.getSelectedItem();
                attributeValue = obj.toString();

            }
            break;
            // Empty text fails with the empty-field error. Otherwise the parsed amount is checked,
            // but only when there are 2 or 4 entries. Below entry 0 fails, and above entry 1 fails
            // unless entry 1 is UNLIMITED, so both bounds are inclusive. For example, limits 1000
            // and 50000 with input 500 show errAmount_min with 1000 formatted, while an input of
            // 1000 passes.
            case "RANGE":
                TextInputLayout textInputLayout = v.findViewById(R.id.amount);
                TextInputEditText textInputEditText = v.findViewById(R.id.amount_edit_text);
                String strVal = textInputEditText.getText().toString();
                if (TextUtils.isEmpty(strVal)) {
                    textInputLayout.setErrorEnabled(true);
                    textInputLayout.setError(v.getContext().getString(R.string.eror_empty_field));
                    return false;
                } else {

                    double doubleStrVal = Utils.parseStringToDouble(strVal);
                    if (arrAncets != null && (arrAncets.size() == 4 || arrAncets.size() == 2)) {
                        if (doubleStrVal < Utils.parseStringToDouble(arrAncets.get(0).getValue())) {
                            textInputLayout.setErrorEnabled(true);
                            textInputLayout.setError(v.getContext().getString(R.string.errAmount_min, Utils.formatCurrency(Utils.parseStringToDouble(arrAncets.get(0).getValue()))));
                            return false;
                        } else if (!arrAncets.get(1).getValue().equalsIgnoreCase("UNLIMITED") && doubleStrVal > Utils.parseStringToDouble(arrAncets.get(1).getValue())) {
                            textInputLayout.setErrorEnabled(true);
                            textInputLayout.setError(v.getContext().getString(R.string.errAmount_max, Utils.formatCurrency(Utils.parseStringToDouble(arrAncets.get(1).getValue()))));
                            return false;
                        }
                    }
                    // Stores the parsed double's text with any comma turned into a dot. For
                    // example, 1500 is stored as "1500.0".
                    attributeValue = String.valueOf(doubleStrVal).replace(",", ".");
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Returns the numeric value by type. N parses the stored attributeValue rather than the view,
     * LIST parses the spinner's selected text, and RANGE parses the field's current text. An empty
     * RANGE field returns 0 and also shows the empty-field error, and unknown types return 0.
     * Unlike test, it checks no limits and leaves attributeValue unchanged.
     */
    public double getVal(View v) {
        switch (attributeType.toUpperCase()) {
            case "N": {
                return Utils.parseStringToDouble(attributeValue);
            }
            case "LIST": {
                Spinner spinnerList = (Spinner) v;
                Object obj = spinnerList.getSelectedItem();

                return Utils.parseStringToDouble(obj.toString());

            }
            case "RANGE":
                TextInputLayout textInputLayout = v.findViewById(R.id.amount);
                TextInputEditText textInputEditText = v.findViewById(R.id.amount_edit_text);
                String strVal = textInputEditText.getText().toString();
                if (TextUtils.isEmpty(strVal)) {
                    textInputLayout.setErrorEnabled(true);
                    textInputLayout.setError(v.getContext().getString(R.string.eror_empty_field));
                    return 0;
                } else {

                    return Utils.parseStringToDouble(strVal);
                }
            default:
                return 0;

        }
    }

}
