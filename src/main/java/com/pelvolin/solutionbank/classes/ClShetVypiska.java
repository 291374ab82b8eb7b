/*
 * Extends the card history row with account data: a service check string, an int type, the balance
 * after the operation, a place and an MCC code. Parceling writes the ClCardVypiska fields first
 * and then these six. The Parcel constructor reads them back in the same order after super(in).
 */
package com.pelvolin.solutionbank.classes;

import android.os.Parcel;
import android.os.Parcelable;

// класс описывает ячейку списка операций по счету
public class ClShetVypiska extends ClCardVypiska implements Parcelable {
    /**
     * Shadows the parent's name field. Both receive the same value, and getName is overridden to
     * return this one.
     */
    private String name;
    private String serviceCheck;
    private int type;
    private double amountAfter;
    private String place;
    private String mcc;

    public ClShetVypiska(long transactionDate, long operationDate,
                         String name, double operationAmount, int currency, String serviceCheck,
                         int type, double amountAfter,
                         String place, double transactionAmount, int transactionCurrency, String mcc) {

        // operationAmount and currency go into the parent's operation slots, while
        // transactionAmount and transactionCurrency become the parent's amount and transaction
        // currency. Commission is 0 with currency code 0, isBlocked is false, and the parent's
        // three strings are empty.
        super(transactionDate, operationDate, name, transactionAmount, transactionCurrency,
                operationAmount, currency, 0d, 0, false, "", "", "");
        this.name = name;
        this.serviceCheck = serviceCheck;
        this.type = type;
        this.amountAfter = amountAfter;
        this.place = place;
        this.mcc = mcc;
    }

    protected ClShetVypiska(Parcel in) {
        super(in);
        name = in.readString();
        serviceCheck = in.readString();
        type = in.readInt();
        amountAfter = in.readDouble();
        place = in.readString();
        mcc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClShetVypiska> CREATOR = new Creator<ClShetVypiska>() {
        @Override
        public ClShetVypiska createFromParcel(Parcel in) {
            return new ClShetVypiska(in);
        }

        @Override
        public ClShetVypiska[] newArray(int size) {
            return new ClShetVypiska[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(serviceCheck);
        dest.writeInt(type);
        dest.writeDouble(amountAfter);
        dest.writeString(place);
        dest.writeString(mcc);
    }

    @Override
    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getAmountAfter() {
        return amountAfter;
    }

    public String getPlace() {
        return place;
    }

    public String getMcc() {
        return mcc;
    }


}
