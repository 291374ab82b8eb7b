/*
 * Extracts an error code and text from a JSON reply, either from a nested errorInfo object or from
 * the top level, and carries both across Android parcels.
 */
package com.pelvolin.solutionbank.units;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ErrorInfo implements Parcelable {

    private final static String KEY_ERROR_INFO = "errorInfo";
    private final static String KEY_ERROR = "error";
    private final static String KEY_ERROR_TEXT = "errorText";

    private long error;
    private String errorText;

    public ErrorInfo(JSONObject json) {
        // For example, {"errorInfo":{"error":5,"errorText":"x"}} and {"error":5,"errorText":"x"}
        // both give error 5 and text x.
        if (json.has(KEY_ERROR_INFO)) {
            json = json.optJSONObject(KEY_ERROR_INFO);
        }
        // Missing keys give 0 and an empty string rather than throwing.
        error = json.optLong(KEY_ERROR);
        errorText = json.optString(KEY_ERROR_TEXT);
    }

    protected ErrorInfo(Parcel in) {
        error = in.readLong();
        errorText = in.readString();
    }

    public long getError() {
        return error;
    }

    public String getErrorText() {
        return errorText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(error);
        dest.writeString(errorText);
    }


    public static final Creator<ErrorInfo> CREATOR = new Creator<ErrorInfo>() {
        @Override
        public ErrorInfo createFromParcel(Parcel in) {
            return new ErrorInfo(in);
        }

        @Override
        public ErrorInfo[] newArray(int size) {
            return new ErrorInfo[size];
        }
    };
}
