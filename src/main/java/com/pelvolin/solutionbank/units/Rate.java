/*
 * Holds one exchange rate: the buy and sell currency codes, both amounts with their deltas,
 * optional titles, the national currency id, a back-sell flag and a scale. It can be parcelled,
 * and isConversion tells whether the sell currency differs from the national one.
 */
package com.pelvolin.solutionbank.units;

import android.os.Parcel;
import android.os.Parcelable;

public class Rate implements Parcelable {
    private int buy_good_id, sell_good_id;
    private double buy_amount, sell_amount, sell_amount_delta, buy_amount_delta;
    private String buy_good_title, sell_good_title;
    /**
     * Stays 0 unless set explicitly, which changes the result of isConversion.
     */
    private int nationalCurrencyId;
    private boolean isBackSellRate = false;
    /**
     * The no-argument constructor leaves scale at 0; JsonCursMain always sets it, using 1 when the
     * JSON has none.
     */
    private int scale;

    public Rate() {
    }

    /**
     * Reads in the same order writeToParcel writes, so both must change together; the flag is true
     * only for a stored byte of exactly 1.
     */
    protected Rate(Parcel in) {
        buy_good_id = in.readInt();
        sell_good_id = in.readInt();
        buy_amount = in.readDouble();
        sell_amount = in.readDouble();
        sell_amount_delta = in.readDouble();
        buy_amount_delta = in.readDouble();
        buy_good_title = in.readString();
        sell_good_title = in.readString();
        nationalCurrencyId = in.readInt();
        isBackSellRate = in.readByte() == 1;
        scale = in.readInt();
    }

    public static final Creator<Rate> CREATOR = new Creator<Rate>() {
        @Override
        public Rate createFromParcel(Parcel in) {
            return new Rate(in);
        }

        @Override
        public Rate[] newArray(int size) {
            return new Rate[size];
        }
    };

    public int getBuy_good_id() {
        return buy_good_id;
    }

    public int getSell_good_id() {
        return sell_good_id;
    }

    public double getBuy_amount() {
        return buy_amount;
    }

    public double getSell_amount() {
        return sell_amount;
    }

    public double getSell_amount_delta() {
        return sell_amount_delta;
    }

    public double getBuy_amount_delta() {
        return buy_amount_delta;
    }

    public String getBuy_good_title() {
        return buy_good_title;
    }

    public String getSell_good_title() {
        return sell_good_title;
    }

    public void setBuy_good_id(int buy_good_id) {
        this.buy_good_id = buy_good_id;
    }

    public void setSell_good_id(int sell_good_id) {
        this.sell_good_id = sell_good_id;
    }

    public void setBuy_amount(double buy_amount) {
        this.buy_amount = buy_amount;
    }

    public void setSell_amount(double sell_amount) {
        this.sell_amount = sell_amount;
    }

    public void setSell_amount_delta(double sell_amount_delta) {
        this.sell_amount_delta = sell_amount_delta;
    }

    public void setBuy_amount_delta(double buy_amount_delta) {
        this.buy_amount_delta = buy_amount_delta;
    }

    public void setBuy_good_title(String buy_good_title) {
        this.buy_good_title = buy_good_title;
    }

    public void setSell_good_title(String sell_good_title) {
        this.sell_good_title = sell_good_title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The titles may be null, because Parcel.writeString accepts null and readString returns
        // it.
        dest.writeInt(buy_good_id);
        dest.writeInt(sell_good_id);
        dest.writeDouble(buy_amount);
        dest.writeDouble(sell_amount);
        dest.writeDouble(sell_amount_delta);
        dest.writeDouble(buy_amount_delta);
        dest.writeString(buy_good_title);
        dest.writeString(sell_good_title);
        dest.writeInt(nationalCurrencyId);
        dest.writeByte((byte) (isBackSellRate ? 1 : 0));
        dest.writeInt(scale);
    }

    public void setNationalCurrencyId(int nationalCurrencyId) {
        this.nationalCurrencyId = nationalCurrencyId;
    }

    public int getNationalCurrencyId() {
        return nationalCurrencyId;
    }

    public boolean isBackSellRate() {
        return isBackSellRate;
    }

    public void setBackSellRate(boolean backSellRate) {
        isBackSellRate = backSellRate;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isConversion(){
        // True when the sell currency id differs from nationalCurrencyId. For example, if both are
        // the same code it returns false, and if nationalCurrencyId was never set (0), any
        // non-zero sell id gives true.
        return sell_good_id!=nationalCurrencyId;
    }
}
