/*
 * Describes one allowed value of an order attribute, such as a card product. Gson fills it from
 * JSON under the keys named in each SerializedName, and it travels between components as a Parcel.
 * Getters return the fields as stored, except getCardName, which picks between two name fields.
 * The parcel constructor and writeToParcel must keep the same field order, which is not the
 * declaration order.
 */
package com.pelvolin.solutionbank.cards.order_card.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValueRestriction implements Parcelable {

    @SerializedName("restrictionName")
    @Expose
    private String restrictionName;
    @SerializedName("restrictionValue")
    @Expose
    private String restrictionValue;
    @SerializedName("restrictionTypeCode")
    @Expose
    private int restrictionTypeCode;
    @SerializedName("restrictionURL")
    @Expose
    private String restrictionURL;
    @SerializedName("restrictionTextColor")
    @Expose
    private String restrictionTextColor;
    @SerializedName("restrictionPaySystem")
    @Expose
    private String restrictionPaySystem;
    @SerializedName("restrictionCardName")
    @Expose
    private String restrictionCardName;
    @SerializedName("cardDesignName")
    @Expose
    private String cardDesignName;
    @SerializedName("contractKind")
    @Expose
    private int contractKind;
    /**
     * Explicit 0 default. SelectCurrencyPresenter counts only values above 0 as a currency, so a
     * product without contractCurrency never appears in its currency list.
     */
    @SerializedName("contractCurrency")
    @Expose
    private int contractCurrency = 0;
    @SerializedName("contractKindName")
    @Expose
    private String contractKindName;
    @SerializedName("nameOnCard")
    @Expose
    private String nameOnCard;
    @SerializedName("fullProductNameFromRetail")
    @Expose
    private String fullProductNameFromRetail;
    /**
     * Parcelled as an int because the boolean is written as 1 or 0.
     */
    @SerializedName("virtual")
    @Expose
    private boolean virtual;

    /**
     * Reads restrictionValue before restrictionName, matching writeToParcel rather than the field
     * order; changing only one side would swap name and value after a round trip.
     */
    protected ValueRestriction(Parcel in) {
        restrictionValue = in.readString();
        restrictionName = in.readString();
        restrictionTypeCode = in.readInt();
        restrictionURL = in.readString();
        restrictionTextColor = in.readString();
        restrictionPaySystem = in.readString();
        restrictionCardName = in.readString();
        cardDesignName = in.readString();
        contractKind = in.readInt();
        contractCurrency = in.readInt();
        contractKindName = in.readString();
        nameOnCard = in.readString();
        fullProductNameFromRetail = in.readString();
        // Any nonzero int reads as true.
        virtual = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelFlags) {
        dest.writeString(restrictionValue);
        dest.writeString(restrictionName);
        dest.writeInt(restrictionTypeCode);
        dest.writeString(restrictionURL);
        dest.writeString(restrictionTextColor);
        dest.writeString(restrictionPaySystem);
        dest.writeString(restrictionCardName);
        dest.writeString(cardDesignName);
        dest.writeInt(contractKind);
        dest.writeInt(contractCurrency);
        dest.writeString(contractKindName);
        dest.writeString(nameOnCard);
        dest.writeString(fullProductNameFromRetail);
        dest.writeInt(virtual ? 1 : 0);
    }

    public final static Parcelable.Creator<ValueRestriction> CREATOR = new Parcelable.Creator<ValueRestriction>() {
        @Override
        public ValueRestriction createFromParcel(Parcel in) {
            return new ValueRestriction(in);
        }

        @Override
        public ValueRestriction[] newArray(int size) {
            return new ValueRestriction[size];
        }
    };

    public String getName() {
        return restrictionName;
    }

    public String getValue() {
        return restrictionValue;
    }

    public int getTypeCode() {
        return restrictionTypeCode;
    }

    public String getURL() {
        return restrictionURL;
    }

    public String getTextColor() {
        return restrictionTextColor;
    }

    /**
     * Prefers cardDesignName when it is non-null and non-empty, otherwise falls back to
     * restrictionCardName, which may itself be null.
     */
    public String getCardName() {
        return cardDesignName!=null && !cardDesignName.isEmpty() ? cardDesignName : restrictionCardName;
    }

    public String getPaySystem() {
        return restrictionPaySystem;
    }

    public int getContractKind() {
        return contractKind;
    }

    public int getContractCurrency() {
        return contractCurrency;
    }

    public String getContractKindName() {
        return contractKindName;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getFullProductNameFromRetail() {
        return fullProductNameFromRetail;
    }

    public boolean isVirtual() {
        return virtual;
    }
}
