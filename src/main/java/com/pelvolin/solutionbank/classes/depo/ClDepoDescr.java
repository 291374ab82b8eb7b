/*
 * Holds one name/value/code description entry of a deposit. It is filled by Gson through the
 * annotated fields, from a JSONObject, or from a Parcel that carries the three strings in a fixed
 * order. Only the value can change after construction, and ClDepoMain uses that to rewrite entries
 * by code.
 */
package com.pelvolin.solutionbank.classes.depo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Depo description model class
 */
public class ClDepoDescr implements Parcelable {
    @SerializedName("descriptionName")
    private String descriptionName;
    @SerializedName("descriptionValue")
    private String descriptionValue;
    @SerializedName("descriptionCode")
    private String descriptionCode;

    public ClDepoDescr() {
        //its for Json parse
    }

    public ClDepoDescr(JSONObject jsonObject) {
        descriptionName = jsonObject.optString("descriptionName", "");
        // Name and code default to an empty string, but a missing value stays null, so anything
        // reading getDescriptionValue must allow for null.
        descriptionValue = jsonObject.optString("descriptionValue", null);
        descriptionCode = jsonObject.optString("descriptionCode", "");
    }

    /**
     * Reads the strings in the same order writeToParcel writes them.
     */
    protected ClDepoDescr(Parcel in) {
        descriptionName = in.readString();
        descriptionValue = in.readString();
        descriptionCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(descriptionName);
        dest.writeString(descriptionValue);
        dest.writeString(descriptionCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getter descriptionName
     *
     * @return String
     */
    public String getDescriptionName() {
        return descriptionName;
    }

    /**
     * getter descriptionValue
     *
     * @return String
     */
    public String getDescriptionValue() {
        return descriptionValue;
    }

    /**
     * setter descriptionValue
     *
     * @param value String
     */
    public void setDescriptionValue(String value) {
        // Replaces the value in place; ClDepoMain.setDepoType calls this on every entry whose code
        // matches.
        this.descriptionValue = value;
    }

    /**
     * getter descriptionCode
     *
     * @return String
     */
    public String getDescriptionCode() {
        return descriptionCode;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ClDepoDescr> CREATOR = new Parcelable.Creator<ClDepoDescr>() {
        @Override
        public ClDepoDescr createFromParcel(Parcel in) {
            return new ClDepoDescr(in);
        }

        @Override
        public ClDepoDescr[] newArray(int size) {
            return new ClDepoDescr[size];
        }
    };

}
