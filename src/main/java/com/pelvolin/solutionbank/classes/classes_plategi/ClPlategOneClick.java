/*
 * Extends the service node with one-click payment data: the steps taken, state and type bytes, a
 * hint, and card transaction details set through setDataMCard. Its Parcel form is the ClPlateg
 * fields followed by its own, so the Parcel constructor and writeToParcel must keep that order.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.dto.ServiceDto;

import java.util.ArrayList;

public class ClPlategOneClick extends ClPlateg

{
    public static final Parcelable.Creator<ClPlategOneClick> CREATOR = new Parcelable.Creator<ClPlategOneClick>() {
        public ClPlategOneClick createFromParcel(Parcel in) {
            return new ClPlategOneClick(in);
        }

        public ClPlategOneClick[] newArray(int size) {
            return new ClPlategOneClick[size];
        }
    };
    private byte state;
    private byte typeP;
    private String hint;
    /**
     * Declared apart from ClPlateg's checked, so isChecked and setChecked here use only this
     * field, and it is parceled in the subclass section.
     */
    private boolean checked;
    private ArrayList<ClPayStepNew> steps = null;

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public byte getTypeP() {
        return typeP;
    }

    public void setTypeP(byte typeP) {
        this.typeP = typeP;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    private String transactionId;
    private double amount;

    public ArrayList<ClPayStepNew> getSteps() {
        return steps;
    }

    public void setStepNews(ArrayList<ClPayStepNew> stepNews) {
        this.steps = stepNews;
    }

    protected ClPlategOneClick(Parcel in) {
        super(in);
        // Presence byte from writeToParcel; a 0 leaves steps null.
        if (in.readByte() == 1) {
            steps = in.createTypedArrayList(ClPayStepNew.CREATOR);
        }

        state = in.readByte();
        typeP = in.readByte();
        hint = in.readString();
        checked = in.readByte() != 0; //myByte == 0 if false
        transactionId = in.readString();
        amount = in.readDouble();
        currency = in.readInt();
        timeSys = in.readLong();
    }

    /**
     * Builds a leaf from the DTO and, when accInfo is given, prefixes it to the name with a space.
     * For example, accInfo "A" and name "Phone" give "A Phone".
     */
    public ClPlategOneClick(ServiceDto mainDto, String accInfo) {
        super(mainDto);
        if (accInfo != null)
            this.name = accInfo + " " + this.name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // An empty list is written like null, so it comes back as null steps rather than as an
        // empty list.
        if (steps != null && steps.size() > 0) {
            dest.writeByte((byte) (1));
            dest.writeTypedList(steps);
        } else {
            dest.writeByte((byte) (0));
        }
        dest.writeByte(state);
        dest.writeByte(typeP);
        dest.writeString(hint);
        dest.writeByte((byte) (checked ? 1 : 0));     //if myBoolean == true, byte == 1
        dest.writeString(transactionId);
        dest.writeDouble(amount);
        dest.writeInt(currency);
        dest.writeLong(timeSys);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private int currency;

    public int getCurrency() {
        return currency;
    }

    public long getTimeSys() {
        return timeSys;
    }

    private long timeSys;

    public String getTransactionId() {
        return transactionId;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Stores the card payment result in one call; these four values are parceled at the end.
     */
    public void setDataMCard(int currency, double amount, String transactionId, long timeSys) {
        this.currency = currency;
        this.amount = amount;
        this.transactionId = transactionId;
        this.timeSys = timeSys;
    }

    /**
     * Takes the amount from the last step, so steps must be non-null and non-empty.
     */
    public ClAmount getClAmount()
    {
        return steps.get(steps.size()-1).getClAmount();

    }

}
