/*
 * Represents one currency rate entry from a server response. Gson fills each field from the JSON
 * key named in its SerializedName annotation, and the object is then passed between components as
 * a Parcelable. The only declared constructor reads from a Parcel, and the class exposes getters
 * but no setters.
 */
package com.pelvolin.solutionbank.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

// класс описывает ячейку списка курсов валют, который возвращает сервер
public class ClCurs implements Parcelable {
    /**
     * These annotation values must match the server's JSON keys. Renaming a Java field leaves
     * parsing unchanged as long as the annotation value stays the same.
     */
    @SerializedName("national_currency")
    private String national_currency;

    @SerializedName("iso")
    private String iso;

    @SerializedName("rate")
    private double rate;

    /**
     * scale is the only int field and is parceled with writeInt, so its position between rate and
     * delta_rate matters for the Parcel layout.
     */
    @SerializedName("scale")
    private int scale;

    @SerializedName("delta_rate")
    private double delta_rate;

    @SerializedName("delta_buy")
    private double delta_buy;

    @SerializedName("delta_sell")
    private double delta_sell;

    @SerializedName("buy")
    private double buy;

    @SerializedName("sell")
    private double sell;

    @SerializedName("count_in")
    private String count_in;

    @SerializedName("max_sum")
    private double max_sum;

    @SerializedName("min_sum")
    private double min_sum;

    /**
     * The read order here must match writeToParcel exactly: two strings, then rate and scale, the
     * three deltas, buy and sell, count_in, and finally the max and min sums. Skipping or
     * mistyping one entry would misalign every later value.
     */
    protected ClCurs(Parcel in) {
        national_currency = in.readString();
        iso = in.readString();
        rate = in.readDouble();
        scale = in.readInt();
        delta_rate = in.readDouble();
        delta_buy = in.readDouble();
        delta_sell = in.readDouble();
        buy = in.readDouble();
        sell = in.readDouble();
        count_in = in.readString();
        max_sum = in.readDouble();
        min_sum = in.readDouble();
    }

    public static final Creator<ClCurs> CREATOR = new Creator<ClCurs>() {
        @Override
        public ClCurs createFromParcel(Parcel in) {
            return new ClCurs(in);
        }

        @Override
        public ClCurs[] newArray(int size) {
            return new ClCurs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(national_currency);
        dest.writeString(iso);
        dest.writeDouble(rate);
        dest.writeInt(scale);
        dest.writeDouble(delta_rate);
        dest.writeDouble(delta_buy);
        dest.writeDouble(delta_sell);
        dest.writeDouble(buy);
        dest.writeDouble(sell);
        dest.writeString(count_in);
        dest.writeDouble(max_sum);
        dest.writeDouble(min_sum);
    }

    public String getNational_currency() {
        return national_currency;
    }

    public String getIso() {
        return iso;
    }

    public double getRate() {
        return rate;
    }

    public int getScale() {
        return scale;
    }

    public double getDelta_rate() {
        return delta_rate;
    }

    public double getDelta_buy() {
        return delta_buy;
    }

    public double getDelta_sell() {
        return delta_sell;
    }

    public double getBuy() {
        return buy;
    }

    public double getSell() {
        return sell;
    }

    public String getCount_in() {
        return count_in;
    }

    public double getMax_sum() {
        return max_sum;
    }

    public double getMin_sum() {
        return min_sum;
    }
}
