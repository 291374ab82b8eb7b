/*
 * Data model for one finance-calendar entry (product type, action id, action name and description)
 * that Gson can map from JSON and Android can pass as a Parcel. Values normally come from the
 * constructor, Gson or a Parcel. updateText then changes both text fields in place, so a node that
 * has been labelled once keeps that label when it is parcelled again.
 */
package com.pelvolin.solutionbank.units.finance_calendaer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinanceCalendarNode implements Parcelable {

    @Expose
    @SerializedName("productType")
    public int productType;

    @Expose
    @SerializedName("actionId")
    public int actionId;

    @Expose
    @SerializedName("actionName")
    public String actionName;

    @Expose
    @SerializedName("actionDescription")
    public String actionDescription;

    public FinanceCalendarNode(int productType, int actionId, String actionName, String actionDescription) {
        this.productType = productType;
        this.actionId = actionId;
        this.actionName = actionName;
        this.actionDescription = actionDescription;
    }

    /**
     * Field read order (two ints, then two strings) must match writeToParcel exactly.
     */
    protected FinanceCalendarNode(Parcel in) {
        productType = in.readInt();
        actionId = in.readInt();
        actionName = in.readString();
        actionDescription = in.readString();
    }

    public static final Creator<FinanceCalendarNode> CREATOR = new Creator<FinanceCalendarNode>() {
        @Override
        public FinanceCalendarNode createFromParcel(Parcel in) {
            return new FinanceCalendarNode(in);
        }

        @Override
        public FinanceCalendarNode[] newArray(int size) {
            return new FinanceCalendarNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(productType);
        parcel.writeInt(actionId);
        parcel.writeString(actionName);
        parcel.writeString(actionDescription);
    }

    public int getProductType() {
        return productType;
    }

    public int getActionId() {
        return actionId;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    /**
     * Appends a space and the year to both texts in place, and each call adds another suffix; for
     * example "Payment" with "2024" becomes "Payment 2024". A null name or description becomes
     * "null 2024" through string concatenation.
     */
    public void updateText(String year) {
        actionName += " " + year;
        actionDescription += " " + year ;
    }

}
