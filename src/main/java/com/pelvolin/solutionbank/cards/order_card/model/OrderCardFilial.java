/*
 * Describes a bank division where an ordered card is handled, filled either by Gson from the
 * restriction fields or by the constructor from an id, name and address. getId parses the numeric
 * id from restrictionValue on first use and keeps it. getAddress builds a display address from
 * code, region, city and street on first use and keeps that too. Since both results are cached,
 * the first call decides what later calls return. Parceling writes the seven string fields, and
 * the id is rebuilt from restrictionValue afterwards.
 */
package com.pelvolin.solutionbank.cards.order_card.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvolin.solutionbank.BankDevisionInterface;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.regex.Pattern;

public class OrderCardFilial implements Parcelable, BankDevisionInterface {

    @SerializedName("restrictionValue")
    @Expose
    private String restrictionValue;

    @SerializedName("restrictionPlaceCode")
    @Expose
    private String restrictionPlaceCode;
    @SerializedName("restrictionPlaceRegion")
    @Expose
    private String restrictionPlaceRegion;
    @SerializedName("restrictionPlaceCity")
    @Expose
    private String restrictionPlaceCity;
    @SerializedName("restrictionPlaceStreet")
    @Expose
    private String restrictionPlaceStreet;

    private long divisionId = -1;
    private String divisionName;
    private String divisionAddress;



    public OrderCardFilial(){}

    /**
     * The id is stored as text in restrictionValue, and getId parses it back: an id of 42 becomes
     * "42" here and 42 again later.
     */
    public OrderCardFilial(long divisionId, String divisionName, String divisionAddr){
        this.restrictionValue = String.valueOf(divisionId);
        this.divisionName = divisionName;
        this.divisionAddress = divisionAddr;
    }

    public String getRestrictionValue() {
        return restrictionValue;
    }

    public void setRestrictionValue(String restrictionValue) {
        this.restrictionValue = restrictionValue;
    }

    public String getRestrictionPlaceCode() {
        return restrictionPlaceCode;
    }

    public void setRestrictionPlaceCode(String restrictionPlaceCode) {
        this.restrictionPlaceCode = restrictionPlaceCode;
    }

    public String getRestrictionPlaceRegion() {
        return restrictionPlaceRegion;
    }

    public void setRestrictionPlaceRegion(String restrictionPlaceRegion) {
        this.restrictionPlaceRegion = restrictionPlaceRegion;
    }

    public String getRestrictionPlaceCity() {
        return restrictionPlaceCity;
    }

    public void setRestrictionPlaceCity(String restrictionPlaceCity) {
        this.restrictionPlaceCity = restrictionPlaceCity;
    }

    public String getRestrictionPlaceStreet() {
        return restrictionPlaceStreet;
    }

    public void setRestrictionPlaceStreet(String restrictionPlaceStreet) {
        this.restrictionPlaceStreet = restrictionPlaceStreet;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing only one side
     * shifts every later field.
     */
    protected OrderCardFilial(Parcel in) {
        restrictionValue = in.readString();
        restrictionPlaceCode = in.readString();
        restrictionPlaceRegion = in.readString();
        restrictionPlaceCity = in.readString();
        restrictionPlaceStreet = in.readString();
        divisionName = in.readString();
        divisionAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(restrictionValue);
        parcel.writeString(restrictionPlaceCode);
        parcel.writeString(restrictionPlaceRegion);
        parcel.writeString(restrictionPlaceCity);
        parcel.writeString(restrictionPlaceStreet);
        parcel.writeString(divisionName);
        parcel.writeString(divisionAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderCardFilial> CREATOR = new Creator<OrderCardFilial>() {
        @Override
        public OrderCardFilial createFromParcel(Parcel in) {
            return new OrderCardFilial(in);
        }

        @Override
        public OrderCardFilial[] newArray(int size) {
            return new OrderCardFilial[size];
        }
    };

    /**
     * True when city, region or street is null or only whitespace. The place code is optional and
     * is not checked.
     */
    public boolean isEmpty(){
        return  getRestrictionPlaceCity() == null ||
                    TextUtils.isEmpty(getRestrictionPlaceCity().trim()) || getRestrictionPlaceRegion() == null ||
                        TextUtils.isEmpty(getRestrictionPlaceRegion().trim()) || getRestrictionPlaceStreet() == null ||
                            TextUtils.isEmpty(getRestrictionPlaceStreet().trim());
    }


    @Override
    public long getId() {
        // Parsing happens only while the id is still negative. An empty restrictionValue leaves -1
        // and is retried on the next call, and a non-numeric value throws NumberFormatException.
        if(divisionId < 0){
            if(!TextUtils.isEmpty(getRestrictionValue())){
                divisionId = Long.valueOf(getRestrictionValue());
            }
        }
        return divisionId;
    }

    @Override
    public String getName() {
        return divisionName;
    }

    @Override
    public String getAddress() {
        // Builds the address only once, when none is set and all three required parts are present.
        // Otherwise it returns divisionAddress as it is, which may be null.
        if(divisionAddress == null && !isEmpty()){
            Pattern pattern = Pattern.compile("(г.[А-Я])");
            // When the pattern matches, every "г." in the text gets a space after it. This
            // rewrites the stored region and city fields, not just the output.
            if(pattern.matcher(getRestrictionPlaceRegion()).find())
                restrictionPlaceRegion = getRestrictionPlaceRegion().replace("г.", "г. ");

            if(pattern.matcher(getRestrictionPlaceCity()).find())
                restrictionPlaceCity = getRestrictionPlaceCity().replace("г.", "г. ");

            // The result is the optional code plus ", ", then the region and ", ", then the city
            // plus ", " unless the region already contains the city, then the street. Code "1",
            // region "R", city "C" and street "S" give "1, R, C, S"; with city "R" the result is
            // "1, R, S".
            divisionAddress = String.format("%s%s, %s%s",
                    getRestrictionPlaceCode() == null || getRestrictionPlaceCode().trim().length() < 1 ?
                            "" : getRestrictionPlaceCode().concat(", "),
                    getRestrictionPlaceRegion(),
                    !getRestrictionPlaceRegion().contains(getRestrictionPlaceCity()) ? getRestrictionPlaceCity().concat(", ") : "",
                    getRestrictionPlaceStreet());
        }
        return divisionAddress;
    }
}
