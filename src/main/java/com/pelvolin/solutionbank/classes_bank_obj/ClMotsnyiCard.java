/*
 * Holds an immutable transaction record: a time, a transaction id and a user id, which can be
 * passed between components as a Parcelable. The parcel constructor reads the fields in the same
 * order that writeToParcel writes them: first the long, then the two strings.
 */
package com.pelvolin.solutionbank.classes_bank_obj;

import android.os.Parcel;
import android.os.Parcelable;

public class ClMotsnyiCard implements Parcelable {

    public static final Creator<ClMotsnyiCard> CREATOR = new Creator<ClMotsnyiCard>() {
        @Override
        public ClMotsnyiCard createFromParcel(Parcel in) {
            return new ClMotsnyiCard(in);
        }

        @Override
        public ClMotsnyiCard[] newArray(int size) {
            return new ClMotsnyiCard[size];
        }
    };

    private long tratsactionTime;
    private String idTratsaction;
    private String idUser;

    public ClMotsnyiCard(long tratsactionTime, String idTratsaction, String idUser) {
        this.tratsactionTime = tratsactionTime;
        this.idTratsaction = idTratsaction;
        this.idUser = idUser;
    }

    /**
     * Must read in the same order as writeToParcel, or the strings would be read into the wrong
     * fields.
     */
    protected ClMotsnyiCard(Parcel in) {
        tratsactionTime = in.readLong();
        idTratsaction = in.readString();
        idUser = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tratsactionTime);
        dest.writeString(idTratsaction);
        dest.writeString(idUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getTratsactionTime() {
        return tratsactionTime;
    }

    public String getIdTratsaction() {
        return idTratsaction;
    }

    public String getIdUser() {
        return idUser;
    }
}
