/*
 * Wraps the list of deposit products read from the retailDeposit key and passes it through a
 * Parcel as a single typed list of ClDepoMain.
 */
package com.pelvolin.solutionbank.classes.depo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Depo main info model class
 */
public class ClDepoOutSide implements Parcelable {
    @SerializedName("retailDeposit")
    private ArrayList<ClDepoMain> arrDepo;

    /**
     * Method to get Array of depos to show
     * @return ArrayList with depos
     */
    public ArrayList<ClDepoMain> getArrDepo() {
        return arrDepo;
    }

    protected ClDepoOutSide(Parcel in) {
        // Each element is rebuilt by ClDepoMain.CREATOR, which reads the layout written by
        // ClDepoMain.writeToParcel.
        arrDepo = in.createTypedArrayList(ClDepoMain.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike ClDepoMain, this writes no flag byte before the list, so writeTypedList's own
        // length prefix is what the constructor reads back.
        dest.writeTypedList(arrDepo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ClDepoOutSide> CREATOR = new Parcelable.Creator<ClDepoOutSide>() {
        @Override
        public ClDepoOutSide createFromParcel(Parcel in) {
            return new ClDepoOutSide(in);
        }

        @Override
        public ClDepoOutSide[] newArray(int size) {
            return new ClDepoOutSide[size];
        }
    };
}
