/*
 * Wraps the list of ClDepoPercentRow rows that make up one condition's percent table. It is filled
 * by Gson from the row key, from a list built by ClDepoCondition, or from a Parcel with a leading
 * flag byte.
 */
package com.pelvolin.solutionbank.classes.depo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Depo Table percent model class
 */
public class ClDepoRow implements Parcelable {

    @SerializedName("row")
    private List<ClDepoPercentRow> arrPercentRow;

    public ClDepoRow() {
    }

    public ClDepoRow(List<ClDepoPercentRow> arrDepoPerRow) {
        // Keeps the given list itself, so later changes to that list show through
        // getArrPercentRow.
        this.arrPercentRow = arrDepoPerRow;
    }

    protected ClDepoRow(Parcel in) {
        // A 0x00 flag leaves the list null, and writeToParcel writes 0x00 for both a null list and
        // an empty one.
        if (in.readByte() == 0x01) {
            arrPercentRow = in.createTypedArrayList(ClDepoPercentRow.CREATOR);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (arrPercentRow != null && arrPercentRow.size() > 0) {
            dest.writeByte((byte) 0x01);
            dest.writeTypedList(arrPercentRow);
        } else {
            dest.writeByte((byte) 0x00);
        }
    }

    public List<ClDepoPercentRow> getArrPercentRow() {
        return arrPercentRow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ClDepoRow> CREATOR = new Parcelable.Creator<ClDepoRow>() {
        @Override
        public ClDepoRow createFromParcel(Parcel in) {
            return new ClDepoRow(in);
        }

        @Override
        public ClDepoRow[] newArray(int size) {
            return new ClDepoRow[size];
        }
    };
}
