/*
 * Describes one card type that can be ordered, with display fields, a contract kind and currency,
 * and a virtual flag. It is filled by Gson, or built from a ValueRestriction plus a currency
 * chosen separately, and passed between screens as a Parcelable. Extending BaseObservable makes it
 * usable with Android data binding.
 */
package com.pelvolin.solutionbank.cards.order_card.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderCardType extends BaseObservable implements Parcelable {
    @SerializedName("restrictionValue")
    @Expose
    private String restrictionValue;

    @SerializedName("restrictionName")
    @Expose
    private String restrictionName;

    @SerializedName("restrictionURL")
    @Expose
    private String restrictionURL;

    @SerializedName("restrictionPaySystem")
    @Expose
    private String restrictionPaySystem;
    @SerializedName("restrictionTextColor")
    @Expose
    private String restrictionTextColor;
    @SerializedName("restrictionCardName")
    @Expose
    private String restrictionCardName;
    @SerializedName("cardDesignName")
    @Expose
    private String cardDesignName;
    @SerializedName("restrictionTypeCode")
    @Expose
    private int restrictionTypeCode;

    @SerializedName("contractKind")
    @Expose
    private int contractKind;

    @SerializedName("contractCurrency")
    @Expose
    private int contractCurrency;

    /**
     * Stays false when the JSON omits it.
     */
    @SerializedName("virtual")
    @Expose
    private boolean virtual = false;

    /**
     * cardName fills both the card name and the design name, so the two start out equal. The type
     * code is not a parameter and stays 0.
     */
    public OrderCardType(String restrictionValue,
                         String restrictionName,
                         String restrictionURL,
                         String cardPaySystem,
                         String textColor,
                         String cardName, int contractKind, int contractCurrency, boolean isVirtual){
        this.restrictionValue = restrictionValue;
        this.restrictionName = restrictionName;
        this.restrictionURL = restrictionURL;
        this.restrictionPaySystem = cardPaySystem;
        this.restrictionTextColor = textColor;
        this.restrictionCardName = cardName;
        this.cardDesignName = cardName;
        this.contractKind = contractKind;
        this.contractCurrency = contractCurrency;
        this.virtual = isVirtual;

    }

    /**
     * Copies the display fields, contract kind and virtual flag from the restriction; the currency
     * comes from the caller instead.
     */
    public OrderCardType(ValueRestriction valueRestr, int contractCurrency){
        this(valueRestr.getValue(), valueRestr.getName(),
                valueRestr.getURL(), valueRestr.getPaySystem(),
                valueRestr.getTextColor(), valueRestr.getCardName(), valueRestr.getContractKind(), contractCurrency, valueRestr.isVirtual());
    }

    public String getValue() {
        return restrictionValue;
    }

    public void setValue(String value) {
        this.restrictionValue = value;
    }

    public String getName() {
        return restrictionName;
    }

    public void setName(String name) {
        this.restrictionName = name;
    }

    public String getURL() {
        return restrictionURL;
    }

    public void setURL(String URL) {
        this.restrictionURL = URL;
    }

    public String getPaySystem() {
        return restrictionPaySystem;
    }

    public void setPaySystem(String paySystem) {
        this.restrictionPaySystem = paySystem;
    }

    public String getTextColor() {
        return restrictionTextColor;
    }

    public void setTextColor(String textColor) {
        this.restrictionTextColor = textColor;
    }

    /**
     * Java evaluates the arguments left to right, so the reads run in the order writeToParcel
     * wrote them. The sixth string is the design name and fills both name fields, and a nonzero
     * int means virtual.
     */
    private OrderCardType(Parcel in) {
        this(in.readString(), in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readInt(),
                in.readInt(),
                in.readInt() != 0);
    }

    public String getCardName() {
        return restrictionCardName;
    }

    public void setRestrictionCardName(String cardName) { this.restrictionCardName = cardName; }

    /**
     * The int field is boxed on return. setTypeCode unboxes its argument, so passing null throws
     * NullPointerException.
     */
    public Integer getTypeCode() {
        return restrictionTypeCode;
    }

    public void setTypeCode(Integer typeCode) {
        this.restrictionTypeCode = typeCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(restrictionValue);
        parcel.writeString(restrictionName);
        parcel.writeString(restrictionURL);
        parcel.writeString(restrictionPaySystem);
        parcel.writeString(restrictionTextColor);
        // The design name is written here, not restrictionCardName. After unparceling both fields
        // hold it, so a name changed through setRestrictionCardName does not carry over.
        parcel.writeString(cardDesignName);
        parcel.writeInt(contractKind);
        parcel.writeInt(contractCurrency);
        // The type code is not written, so an unparceled copy has a type code of 0. The virtual
        // flag goes as 1 or 0.
        parcel.writeInt(virtual ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderCardType> CREATOR = new Creator<OrderCardType>() {
        @Override
        public OrderCardType createFromParcel(Parcel in) {
            return new OrderCardType(in);
        }

        @Override
        public OrderCardType[] newArray(int size) {
            return new OrderCardType[size];
        }
    };

    public int getContractKind(){
        return contractKind;
    }

    public int getContractCurrency(){
        return contractCurrency;
    }

    public boolean isVirtual(){ return virtual; }

}
