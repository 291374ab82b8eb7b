package com.pelvolin.solutionbank.dto;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.solutionbank.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * One search field of a FilterList response (a Filter element). It draws its own input and
 * keeps the value typed into it; the input's tag holds the field's index in the list.
 */
@Root(strict = false)
public class SearchFDto implements Parcelable {

    @Attribute(name = "Id")
    private String id;

    @Attribute(name = "Name")
    private String name;

    /**
     * 0 text, 1 whole number, 2 decimal number, as ParametrDto's DataType.
     */
    @Attribute(name = "DataType", required = false)
    private byte dataType = 0;

    /**
     * MinLength and MaxLength stay 0 when absent; 0 means "not given".
     */
    @Attribute(name = "MinLength", required = false)
    private int minLength;

    @Attribute(name = "MaxLength", required = false)
    private int maxLength;

    private String value;

    public SearchFDto() {
    }

    protected SearchFDto(Parcel in) {
        id = in.readString();
        name = in.readString();
        dataType = in.readByte();
        minLength = in.readInt();
        maxLength = in.readInt();
        value = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void drawControl(LayoutInflater inflater, ViewGroup linearCurr, int poz) {
        View moduleCat = inflater.inflate(R.layout.pay_edit, linearCurr, false);
        final TextInputLayout inputLayout = moduleCat.findViewById(R.id.til_payField);
        TextInputEditText editText = moduleCat.findViewById(R.id.tiet_payField);
        inputLayout.setHint(name);
        if (!TextUtils.isEmpty(value))
            editText.setText(value);
        if (dataType == 1)
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        else if (dataType == 2)
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setTag(poz);
        linearCurr.addView(moduleCat);
    }

    /**
     * Checks the length limits of a non-empty value; shows the error on the layout and returns
     * false when they are not met.
     */
    public boolean tstFiled(TextInputLayout textInputLayout, TextInputEditText et) {
        int len = value == null ? 0 : value.length();
        if ((minLength != 0 && len < minLength) || (maxLength != 0 && len > maxLength)) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(et.getContext().getString(R.string.eror_filed_len));
            return false;
        }
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte(dataType);
        dest.writeInt(minLength);
        dest.writeInt(maxLength);
        dest.writeString(value);
    }

    public static final Creator<SearchFDto> CREATOR = new Creator<SearchFDto>() {
        @Override
        public SearchFDto createFromParcel(Parcel in) {
            return new SearchFDto(in);
        }

        @Override
        public SearchFDto[] newArray(int size) {
            return new SearchFDto[size];
        }
    };
}
