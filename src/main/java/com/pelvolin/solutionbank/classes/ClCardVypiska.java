/*
 * Carries one row of a card's operation history and passes it between components as a Parcelable.
 * A row holds transaction and operation dates, a name, the amount in the transaction currency, the
 * operation amount and its currency, a commission with its currency, a blocked flag and reference
 * strings. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * ClShetVypiska appends its own fields after these, so inserting or reordering a field here also
 * shifts every read in that subclass.
 */
package com.pelvolin.solutionbank.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.enums.enumCurrency;

// класс описывает строку (операцию) в списке истории операций карточки
public class ClCardVypiska implements Parcelable {
    private long transactionDate;
    private long operationDate;
    private String name;
    private double amount;
    private int transactionCurrency;
    private double operationAmount;
    private int operationCurrency;
    private double commission;
    private int commissionCurrency;
    private boolean isBlocked;
    private String commissionDetails;
    private String rrn;
    private String authCode;

    /**
     * Takes the transaction amount and currency, the operation amount and currency, and the
     * commission data. The currency arguments are int codes, which getTransactionCurrency later
     * maps to enumCurrency.
     */
    public ClCardVypiska(long transactionDate, long operationDate, String name, double amount, int transactionCurrency, double operationAmount, int operationCurrency, double commission, int commissionCurrency, boolean isBlocked, String commissionDetails, String rrn, String authCode) {
        this.transactionDate = transactionDate;
        this.operationDate = operationDate;
        this.name = name;
        this.amount = amount;
        this.transactionCurrency = transactionCurrency;
        this.operationAmount = operationAmount;
        this.operationCurrency = operationCurrency;
        this.commission = commission;
        this.commissionCurrency = commissionCurrency;
        this.isBlocked = isBlocked;
        this.commissionDetails = commissionDetails;
        this.rrn = rrn;
        this.authCode = authCode;
    }

    protected ClCardVypiska(Parcel in) {
        transactionDate = in.readLong();
        operationDate = in.readLong();
        name = in.readString();
        amount = in.readDouble();
        transactionCurrency = in.readInt();
        operationAmount = in.readDouble();
        operationCurrency = in.readInt();
        commission = in.readDouble();
        commissionCurrency = in.readInt();
        // The blocked flag travels as one byte, 1 for true and 0 for false, matching how
        // writeToParcel stores it.
        isBlocked = in.readByte() == 1;
        commissionDetails= in.readString();
        rrn= in.readString();
        authCode= in.readString();
    }

    public long getTransactionDate() {
        return transactionDate;
    }

    public long getOperationDate() {
        return operationDate;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Only this currency getter converts the stored int code into an enumCurrency, through
     * enumCurrency.valueOf. getOperationCurrency and getCommissionCurrency return the raw int
     * code.
     */
    public enumCurrency getTransactionCurrency() {
        return enumCurrency.valueOf(transactionCurrency);
    }

    public double getOperationAmount() {
        return operationAmount;
    }

    public int getOperationCurrency() {
        return operationCurrency;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public int getCommissionCurrency() {
        return commissionCurrency;
    }

    public void setCommissionCurrency(int commissionCurrency) {
        this.commissionCurrency = commissionCurrency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClCardVypiska> CREATOR = new Creator<ClCardVypiska>() {
        @Override
        public ClCardVypiska createFromParcel(Parcel in) {
            return new ClCardVypiska(in);
        }

        @Override
        public ClCardVypiska[] newArray(int size) {
            return new ClCardVypiska[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(transactionDate);
        parcel.writeLong(operationDate);
        parcel.writeString(name);
        parcel.writeDouble(amount);
        parcel.writeInt(transactionCurrency);
        parcel.writeDouble(operationAmount);
        parcel.writeInt(operationCurrency);
        parcel.writeDouble(commission);
        parcel.writeInt(commissionCurrency);
        parcel.writeByte((byte) (isBlocked ? 1 : 0));
        // A null commissionDetails is written as an empty string, so after a round trip through a
        // Parcel the getter returns an empty string rather than null.
        parcel.writeString(commissionDetails == null ? "" : commissionDetails);
        parcel.writeString(rrn);
        parcel.writeString(authCode);
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public String getCommissionDetails() {
        return commissionDetails;
    }

    public String getRrn() { return rrn;}

    public String getAuthCode() {
        return authCode;
    }

    /**
     * The date setters and the commission setters are the only mutators. Every other field is
     * fixed at construction or when unparceling.
     */
    public void setOperationDate(long operationDate) {
        this.operationDate = operationDate;
    }

    public void setTransactionDate(long transactionDate) {
        this.transactionDate = transactionDate;
    }
}
