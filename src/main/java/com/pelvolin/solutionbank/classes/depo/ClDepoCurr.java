/*
 * Groups product codes under one currency code. The constructor starts the list with a single
 * product code, and callers can add more through the list returned by getArrayList. The parcel
 * form is the list size, the codes as a long array, then the currency code.
 */
package com.pelvolin.solutionbank.classes.depo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Depo currency model class
 */
public class ClDepoCurr implements Parcelable {


    private int currencyCode;
    /**
     * Returned directly by getArrayList, so a caller that adds to that list changes this object.
     */
    private ArrayList<Long> arrayList;

    public int getCurr() {
        return this.currencyCode;
    }

    public ArrayList<Long> getArrayList() {
        return this.arrayList;
    }

    /**
     * Method to make currency
     *
     * @param currency    int
     * @param productCode long
     */
    public ClDepoCurr(int currency, long productCode) {
        this.currencyCode = currency;
        arrayList = new ArrayList<>();
        arrayList.add(productCode);
    }

    protected ClDepoCurr(Parcel in) {
        // A size of 0 leaves arrayList null; otherwise the codes are copied one by one from the
        // long array into a new list.
        int size = in.readInt();
        if (size != 0) {
            long[] ptBytes = new long[size];
            in.readLongArray(ptBytes);
            arrayList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                arrayList.add(ptBytes[i]);
            }
        }

        this.currencyCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The size and the array are written only for a non-empty list, and they come before the
        // currency code.
        if (arrayList != null && !arrayList.isEmpty()) {
            dest.writeInt(arrayList.size());
            long[] ptBytes = new long[arrayList.size()];
            int i = 0;
            // Unboxes each Long into the primitive array that writeLongArray expects.
            for (long value : arrayList)
                ptBytes[i++] = value;
            dest.writeLongArray(ptBytes);
        }
        dest.writeInt(currencyCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ClDepoCurr> CREATOR = new Parcelable.Creator<ClDepoCurr>() {
        @Override
        public ClDepoCurr createFromParcel(Parcel in) {
            return new ClDepoCurr(in);
        }

        @Override
        public ClDepoCurr[] newArray(int size) {
            return new ClDepoCurr[size];
        }
    };
}
