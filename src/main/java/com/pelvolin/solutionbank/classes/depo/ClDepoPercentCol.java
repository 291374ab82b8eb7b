/*
 * Holds one cell of a percent table row: a from/till pair and a value, all doubles. It is filled
 * by Gson through the annotated fields, from a JSONObject, or from a Parcel that carries the three
 * doubles in a fixed order.
 */
package com.pelvolin.solutionbank.classes.depo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Depo percent table col model class
 */
public class ClDepoPercentCol implements Parcelable{
    @SerializedName("from")
    private double from;

    @SerializedName("till")
    private double till;

    @SerializedName("value")
    private double value;

    public ClDepoPercentCol() {
        //its for Json parse
    }

    public ClDepoPercentCol(JSONObject colObj) {
        // Any missing key becomes -1.0, so {"from":0,"value":5.5} gives from 0.0, till -1.0 and
        // value 5.5.
        from = colObj.optDouble("from", -1);
        till = colObj.optDouble("till", -1);
        value = colObj.optDouble("value", -1);
    }

    protected ClDepoPercentCol(Parcel in) {
        // Reads from, till and value in exactly the order writeToParcel writes them.
        from = in.readDouble();
        till = in.readDouble();
        value = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(from);
        dest.writeDouble(till);
        dest.writeDouble(value);
    }

    /**
     * getter from
     * @return double
     */
    public double getFrom() {
        return from;
    }

    /**
     * getter till
     * @return double
     */
    public double getTill() {
        return till;
    }

    /**
     * getter value
     * @return double
     */
    public double getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ClDepoPercentCol> CREATOR = new Parcelable.Creator<ClDepoPercentCol>() {
        @Override
        public ClDepoPercentCol createFromParcel(Parcel in) {
            return new ClDepoPercentCol(in);
        }

        @Override
        public ClDepoPercentCol[] newArray(int size) {
            return new ClDepoPercentCol[size];
        }
    };
}
