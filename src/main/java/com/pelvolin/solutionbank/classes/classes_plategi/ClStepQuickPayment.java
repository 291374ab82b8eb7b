/*
 * Holds one prefill entry of a quick payment: a field code, the step number it belongs to and its
 * value, filled by Gson from code, step and value or by the full constructor.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClStepQuickPayment implements Parcelable {
    @SerializedName("code")
    private String code;
    @SerializedName("step")
    private int step;
    @SerializedName("value")
    private String value = "";

    public ClStepQuickPayment()
    {

    }

    /**
     * Reads code, value and then step, the order writeToParcel uses.
     */
    protected ClStepQuickPayment(Parcel in) {

        code = in.readString();
        value = in.readString();
        step = in.readInt();
    }

    public static final Creator<ClStepQuickPayment> CREATOR = new Creator<ClStepQuickPayment>() {
        public ClStepQuickPayment createFromParcel(Parcel in) {
            return new ClStepQuickPayment(in);
        }

        public ClStepQuickPayment[] newArray(int size) {
            return new ClStepQuickPayment[size];
        }
    };

    public ClStepQuickPayment(String code, int step, String value) {
        this.code = code;
        this.step = step;
        this.value = value ;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(code);
        dest.writeString(value);
        dest.writeInt(step);
    }

    /**
     * Formats step, code and value in quotes; ClQuickPayment.toString joins these.
     */
    @Override
    public String toString() {
        return " step'" + step + "', code: '" + code+ "', value: '" + value + "' ";

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
