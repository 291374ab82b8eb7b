/*
 * Immutable Parcelable result of a one-click payment, holding the check text, a display name, an
 * error flag, the transaction id, the amount, the currency code and a system time as a long. It
 * can only be set up through the constructor or read back from a Parcel, and only getters follow.
 * The Parcel order (checkText, name, flag, transactionId, amount, currency, timeSys) must match
 * between the writer and the reader.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.os.Parcel;
import android.os.Parcelable;

public class ClCheckOneCLick implements Parcelable {
    private String checkText;
    private String name;
    private boolean bErr;
    private String transactionId;
    private double amount;
    private int currency;
    private long timeSys;

    public static final Creator<ClCheckOneCLick> CREATOR = new Creator<ClCheckOneCLick>() {
        @Override
        public ClCheckOneCLick createFromParcel(Parcel in) {
            return new ClCheckOneCLick(in);
        }

        @Override
        public ClCheckOneCLick[] newArray(int size) {
            return new ClCheckOneCLick[size];
        }
    };

    /**
     * name comes before checkText here even though the Parcel stores checkText first, so
     * positional calls must follow this signature.
     */
    public ClCheckOneCLick(String name, String checkText, boolean bErr, int currency, double amount, String transactionId, long timeSys) {
        this.checkText = checkText;
        this.bErr = bErr;
        this.name = name;
        this.currency = currency;
        this.amount = amount;
        this.transactionId = transactionId;
        this.timeSys = timeSys;
    }

    protected ClCheckOneCLick(Parcel in) {
        checkText = in.readString();
        name = in.readString();
        // The error flag is stored as a byte; any nonzero byte reads as true.
        bErr = in.readByte() != 0;
        transactionId = in.readString();
        amount = in.readDouble();
        currency = in.readInt();
        // Read last, as the long written last in writeToParcel.
        timeSys = in.readLong();
    }

    public String getCheckText() {
        return checkText;
    }

    public String getName() {
        return name;
    }

    public boolean isbErr() {
        return bErr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(checkText);
        parcel.writeString(name);
        parcel.writeByte((byte) (bErr ? 1 : 0));
        parcel.writeString(transactionId);
        parcel.writeDouble(amount);
        parcel.writeInt(currency);
        parcel.writeLong(timeSys);
    }

    public int getCurrency() {
        return currency;
    }

    public long getTimeSys() {
        return timeSys;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public double getAmount() {
        return amount;
    }
}
