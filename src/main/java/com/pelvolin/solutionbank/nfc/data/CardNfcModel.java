/*
 * Holds card details for NFC screens with no setters, and Android can pass them between components
 * as a Parcel.
 */
package com.pelvolin.solutionbank.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CardNfcModel implements Parcelable {
    private String cardMaskedNumber;
    private String date;
    private String expireNumber;
    private String cardName;
    private String urlImage;

    public CardNfcModel(String cardMaskedNumber, String date, String expireNumber, String cardName, String urlImage) {
        this.cardMaskedNumber = cardMaskedNumber;
        this.date = date;
        this.expireNumber = expireNumber;
        this.cardName = cardName;
        this.urlImage = urlImage;
    }

    public String getCardMaskedNumber() {
        return cardMaskedNumber;
    }

    public String getDate() {
        return date;
    }

    public String getExpireNumber() {
        return expireNumber;
    }

    public String getCardName() {
        return cardName;
    }

    public String getUrlImage() {
        return urlImage;
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them; adding or reordering
     * a field on one side only shifts every later value.
     */
    protected CardNfcModel(Parcel in) {
        cardMaskedNumber = in.readString();
        date = in.readString();
        expireNumber = in.readString();
        cardName = in.readString();
        urlImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardMaskedNumber);
        dest.writeString(date);
        dest.writeString(expireNumber);
        dest.writeString(cardName);
        dest.writeString(urlImage);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Creator<CardNfcModel> CREATOR = new Creator<CardNfcModel>() {
        @Override
        public CardNfcModel createFromParcel(Parcel in) {
            return new CardNfcModel(in);
        }

        @Override
        public CardNfcModel[] newArray(int size) {
            return new CardNfcModel[size];
        }
    };
}
