/*
 * Holds a restriction's name and value, filled by Gson through the annotated fields. Only the
 * value is carried through a Parcel.
 */
package com.pelvolin.solutionbank.classes.depo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Depo restriction model class
 */
public class ClDepoRestrict implements Parcelable {
    @SerializedName("value")
    private String value;
    @SerializedName("restrictionName")
    private String restrictionName;

    /**
     * Method to get value of restriction
     * @return String restriction value
     */
    public String getValue() {
        return value;
    }

    /**
     * Method to get name of restriction
     * @return String with name
     */
    public String getRestrictionName() {
        return restrictionName;
    }

    protected ClDepoRestrict(Parcel in) {
        // Reads the single string written by writeToParcel, so restrictionName stays null in an
        // object built this way.
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the value, matching the one string read in the Parcel constructor.
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ClDepoRestrict> CREATOR = new Parcelable.Creator<ClDepoRestrict>() {
        @Override
        public ClDepoRestrict createFromParcel(Parcel in) {
            return new ClDepoRestrict(in);
        }

        @Override
        public ClDepoRestrict[] newArray(int size) {
            return new ClDepoRestrict[size];
        }
    };
}
