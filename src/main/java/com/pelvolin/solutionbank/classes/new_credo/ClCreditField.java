/*
 * Describes one credit-application question received through Gson. It builds the Android input
 * control for that question and validates the user's answer. drawControl picks a text field or a
 * spinner from paramType, tunes the text field by id (length limits, phone or email input, or a
 * date picker), and adds the view to the given LinearLayout. Listeners on the control copy the
 * current answer into selectedValue, which testValue later trims and checks against regExp,
 * showing errors on the views that drawControl stored. The object also passes between Android
 * components as a Parcelable, and its view references are not carried along.
 */
package com.pelvolin.solutionbank.classes.new_credo;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.interfaces.OnFragmentListener;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClCreditField implements Parcelable {
    @SerializedName("id")                           private int id;
    @SerializedName("paramType")                           private byte paramType; //1 - текст, 2 Комо
    @SerializedName("editable")                              private byte editable;
    @SerializedName("fillBy")                           private int fillBy;
    @SerializedName("displayOrder")                    private int displayOrder;
    @SerializedName("displayName") private String displayName;
    @SerializedName("regExp")                private String regExp;
    @SerializedName("allowableValue")                private String[] allowableValue;
    @SerializedName("selectedValue")                              private String selectedValue;
    @SerializedName("predefinedValue")                              private String predefinedValue;


    public int getId() {
        return id;
    }

    public byte getParamType() {
        return paramType;
    }

    public byte getEditable() {
        return editable;
    }

    public int getFillBy() {
        return fillBy;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getRegExp() {
        return regExp;
    }

    public String[] getAllowableValue() {
        return allowableValue;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }



    /**
     * Rebuilds the field from a Parcel, so the reads must follow exactly the order that
     * writeToParcel uses. The first byte is a presence flag: 0x01 means a string array for
     * allowableValue follows, and any other value leaves it null, so a null array survives the
     * round trip.
     */
    protected ClCreditField(Parcel in) {
        if (in.readByte() == 0x01) {
            allowableValue = in.createStringArray();
        }
        id = in.readInt();
        paramType = in.readByte();
        editable = in.readByte();
        fillBy = in.readInt();
        displayOrder = in.readInt();
        displayName = in.readString();
        regExp = in.readString();
        selectedValue = in.readString();
        predefinedValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a presence byte before the optional array so the reader knows whether to call
        // createStringArray; every later field must stay in the same order as in the Parcel
        // constructor.
        if (allowableValue == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeStringArray(allowableValue);
        }
        dest.writeInt(id);
        dest.writeByte(paramType);
        dest.writeByte(editable);
        dest.writeInt(fillBy);
        dest.writeInt(displayOrder);
        dest.writeString(displayName);
        dest.writeString(regExp);
        dest.writeString(selectedValue);
        dest.writeString(predefinedValue);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ClCreditField> CREATOR = new Parcelable.Creator<ClCreditField>() {
        @Override
        public ClCreditField createFromParcel(Parcel in) {
            return new ClCreditField(in);
        }

        @Override
        public ClCreditField[] newArray(int size) {
            return new ClCreditField[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private static final int MAX_LENGTH_PHONE_STRING = 13;

    /**
     * Holds the error label of the spinner layout. Only the spinner branch of drawControl sets it,
     * so it stays null for text fields, and every use checks for null.
     */
    @Nullable
    private transient TextView errorSpinner;
    /**
     * Only the text branch of drawControl sets this, yet testValue uses it without a check for
     * text fields, so drawControl must run before testValue. Marking the view fields transient
     * keeps Gson from serializing them, and none of the three is written to the Parcel.
     */
    @Nullable
    private transient TextInputLayout editTextLayout;
    private transient TextInputEditText editText;


    @SuppressWarnings("deprecation")
    public void drawControl(LayoutInflater layoutInflater, LinearLayout linearCurr, final OnFragmentListener onFragmentListener) {

        View view = null;

        switch (paramType) {
            case 1: {
                // текстовое поле
                if (id != 4) {
                    view = layoutInflater.inflate(R.layout.pay_edit, linearCurr, false);
                    editTextLayout = view.findViewById(R.id.til_payField);
                    editText = view.findViewById(R.id.tiet_payField);
                }
                else {
                    view = layoutInflater.inflate(R.layout.pay_pfone_edit, linearCurr, false);
                    editTextLayout = view.findViewById(R.id.edtName1);
                    editText = view.findViewById(R.id.edtName);
                }
                editTextLayout.setHint(displayName);

                // A non-empty predefinedValue replaces any earlier answer each time the control is
                // drawn.
                if (!TextUtils.isEmpty(predefinedValue)) {
                    selectedValue = predefinedValue;
                }

                if (!TextUtils.isEmpty(selectedValue)) {
                    editText.setText(selectedValue);
                }

                // Keeps selectedValue equal to the text on every change, including text that the
                // date picker sets. It also clears any validation error as soon as the value
                // changes.
                editText.addTextChangedListener(new TextChangeListener() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        editTextLayout.setError(null);
                        editTextLayout.setErrorEnabled(false);

                        selectedValue = editable.toString();
                    }
                });

                // Only editable == 1 enables input; any other value shows the text read-only.
                editText.setEnabled(editable == 1);

                // The field id selects the input rules; ids without a case keep whatever the
                // inflated control already has and get no length filter.
                switch (id) {
                    case 1:
                    case 2:
                    case 3: {
                        InputFilter[] filterArray = new InputFilter[1];
                        filterArray[0] = new InputFilter.LengthFilter(30);
                        editText.setFilters(filterArray);
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                        break;
                    }
                    case 4: {
                        ImageButton btnHelp = view.findViewById(R.id.btnHelp);
                        btnHelp.setImageResource(R.drawable.calandar_cover);

                        // The same pattern both formats the picked date and parses the current
                        // text back, so the picker reopens on the date already shown.
                        final SimpleDateFormat dateFormat = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);
                        final OnDateSetListener myCallBack = new OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Calendar curr_calend = Utils.createNewCalendar();
                                curr_calend.set(year, monthOfYear, dayOfMonth);

                                editText.setText(dateFormat.format(curr_calend.getTime()));
                            }
                        };

                        // обработчик кнопки календаря
                        // на нажатие самого textEdit  - тот же аналог
                        OnClickListener evtDtaCalendar = new OnClickListener() {

                            public void onClick(View arg0) {

                                Calendar curr = Utils.createNewCalendar();
                                String temp = editText.getText().toString();

                                // When the text is empty or cannot be parsed, curr keeps the value
                                // from Utils.createNewCalendar; a parse failure is only printed.
                                if (!TextUtils.isEmpty(temp))
                                    try {
                                        curr.setTime(dateFormat.parse(temp));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                DatePickerDialog dpickerTo = new DatePickerDialog(Utils.getContextForPicker(editText.getContext()), myCallBack, curr.get(Calendar.YEAR), curr.get(Calendar.MONTH), curr.get(Calendar.DAY_OF_MONTH));
                                dpickerTo.setCancelable(true);
                                dpickerTo.show();
                            }
                        };

                        btnHelp.setVisibility(View.VISIBLE);
                        btnHelp.setOnClickListener(evtDtaCalendar);
                        editText.setOnClickListener(evtDtaCalendar);
                        // With the text not focusable the keyboard cannot edit it, so the date
                        // changes only through the picker, which a click on the text also opens.
                        editText.setFocusable(false);

                        break;
                    }
                    case 5 : {
                        editText.setInputType(InputType.TYPE_CLASS_PHONE);
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH_PHONE_STRING)});
                        break;
                    }
                    case 6: {
                        InputFilter[] filterArray = new InputFilter[1];
                        filterArray[0] = new InputFilter.LengthFilter(40);
                        editText.setFilters(filterArray);
                        // The input type is set to the email variation alone. testValue compares
                        // getInputType with exactly this value to choose case-insensitive
                        // matching, so changing it here also changes validation.
                        editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        break;
                    }
                }

                break;
            }
            case 2: {
                // поле со спиннером
                if (allowableValue == null) {
                    return;
                }
                // Index 0 holds an empty entry so the spinner can start without a real choice,
                // which shifts the list by one. For example, {"A","B"} becomes {"", "A", "B"}, and
                // position 2 yields "B".
                final String[] formattedValues = new String[allowableValue.length + 1];
                formattedValues[0] = "";

                for (int i = 0; i < allowableValue.length; i++) {
                    formattedValues[i+1] = allowableValue[i];
                }

                view = layoutInflater.inflate(R.layout.pay_spinner, linearCurr, false);
                errorSpinner = view.findViewById(R.id.error);
                TextView hintSpinner = view.findViewById(R.id.hintSpinnerId);
                hintSpinner.setVisibility(View.VISIBLE);
                hintSpinner.setText(linearCurr.getContext().getString(R.string.credit_hint_adress));


                Spinner spinner = view.findViewById(R.id.spFrom);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(linearCurr.getContext(), R.layout.simple_spinner_item, formattedValues); //selected item will look like a spinner set from XML
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Choosing the blank first entry stores "", which testValue treats as
                        // unanswered.
                        selectedValue = formattedValues[position];
                        if (errorSpinner != null) {
                            errorSpinner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // no op
                    }

                });
                spinner.setAdapter(adapter);

            }
            default:
                break;
        }

        // A Space goes in only when the container already has children, so gaps appear between
        // fields but never above the first one.
        if (view != null && linearCurr.getChildCount() > 0) {
            Space space = new Space(linearCurr.getContext());
            space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) linearCurr.getContext().getResources().getDimension(R.dimen.plateg_dimen)));
            linearCurr.addView(space);
        }
        if (view != null) {
            linearCurr.addView(view);
        }
    }

    /**
     * Checks selectedValue for this field's type, shows the matching error on the control and
     * returns false on failure; any paramType other than 1 or 2 passes.
     */
    public boolean testValue() {
        boolean result = true;


        switch (paramType) {
            case 1: {
                // поле с текстом
                if (TextUtils.isEmpty(selectedValue)) {
                    editTextLayout.setErrorEnabled(true);
                    editTextLayout.setError(editTextLayout.getContext().getString(R.string.eror_empty_field));
                    result = false;
                }
                else {

                    // The trimmed value is stored back, so the answer kept in the object has no
                    // surrounding whitespace.
                    selectedValue = selectedValue.trim();

                    // An empty regExp means any non-empty text passes.
                    if (!TextUtils.isEmpty(regExp)) {

                        Pattern pattern;
                        // если это e-mail - то сразу игнорировать регистр
                        if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                            pattern = Pattern.compile(regExp, Pattern.CASE_INSENSITIVE);
                        }
                        else {
                            pattern = Pattern.compile(regExp);
                        }

                        // matches() requires the whole trimmed value to fit the pattern; for
                        // example, the pattern \d+ rejects "12a", where find() would have accepted
                        // it.
                        Matcher matcher = pattern.matcher(selectedValue);

                        if (!matcher.matches()) {
                            editTextLayout.setErrorEnabled(true);
                            editTextLayout.setError(editTextLayout.getContext().getString(R.string.eror_field_val));

                            result = false;
                        }
                    }
                }
                break;
            }
            case 2: {
                // поле со спиннером
                if (TextUtils.isEmpty(selectedValue)) {
                    if (errorSpinner != null) {
                        errorSpinner.setVisibility(View.VISIBLE);
                    }

                    result = false;
                }
            }
            default:
                break;
        }

        return result;
    }
}
