/*
 * Holds one deposit condition: a currency, a regular-customer bonus, payment bounds and an
 * optional percent table. It is filled by Gson through the annotated fields, from a JSONObject, or
 * from a Parcel. The JSONObject constructor turns each element of percentTable.row into a
 * ClDepoPercentRow and wraps the list in a ClDepoRow. writeToParcel and the Parcel constructor
 * must keep the same field order, and a leading flag byte tells whether the table follows.
 */
package com.pelvolin.solutionbank.classes.depo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Depo condition model class
 */
public class ClDepoCondition implements Parcelable {
    /**
     * Stays null when the JSON has no percentTable object, or when its row array is missing or
     * empty.
     */
    @SerializedName("percentTable")
    private ClDepoRow clDepoRow;

    @SerializedName("currency")
    private int currency;

    @SerializedName("regularCustomerBonus")
    private int regularCustomerBonus;

    @SerializedName("minPayment")
    private double minPayment;
    @SerializedName("maxPayment")
    private double maxPayment;

    public ClDepoCondition() {
        //its for Json parse
    }

    /**
     * Missing numeric keys become -1, so an absent currency cannot be told from an explicit -1;
     * for example {"currency":840} gives currency 840 and minPayment -1.0.
     */
    public ClDepoCondition(JSONObject joObj) {
        currency = joObj.optInt("currency", -1);
        regularCustomerBonus = joObj.optInt("regularCustomerBonus", -1);
        minPayment = joObj.optDouble("minPayment", -1);
        maxPayment = joObj.optDouble("maxPayment", -1);
        JSONObject joPercent = joObj.optJSONObject("percentTable");
        if (joPercent != null) {
            JSONArray jsonArrayRow = joPercent.optJSONArray("row");
            // The length check keeps an empty row array from producing a ClDepoRow that holds an
            // empty list.
            if (jsonArrayRow != null && jsonArrayRow.length() > 0) {
                List<ClDepoPercentRow> arrDepoPerRow = new ArrayList<ClDepoPercentRow>();
                int countRows = jsonArrayRow.length();
                for (int i = 0; i < countRows; i++) {
                    arrDepoPerRow.add(new ClDepoPercentRow(jsonArrayRow.optJSONObject(i)));
                }
                clDepoRow = new ClDepoRow(arrDepoPerRow);
            }
        }
    }

    protected ClDepoCondition(Parcel in) {
        // Reads the presence flag written by writeToParcel; on 0x00 the table is skipped and
        // clDepoRow stays null.
        if (in.readByte() == 0x01) {
            clDepoRow = in.readParcelable(ClDepoRow.class.getClassLoader());
        }
        currency = in.readInt();
        regularCustomerBonus = in.readInt();
        minPayment = in.readDouble();
        maxPayment = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is 0x01 only when the table has at least one row, so an empty table is sent as
        // 0x00 and comes back as null.
        if (clDepoRow != null && clDepoRow.getArrPercentRow() != null
                && clDepoRow.getArrPercentRow().size() > 0) {
            dest.writeByte((byte) 0x01);
            dest.writeParcelable(clDepoRow, flags);
        } else {
            dest.writeByte((byte) 0x00);
        }
        // These four values follow the table in the same order the Parcel constructor reads them.
        dest.writeInt(currency);
        dest.writeInt(regularCustomerBonus);
        dest.writeDouble(minPayment);
        dest.writeDouble(maxPayment);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ClDepoCondition> CREATOR = new Parcelable.Creator<ClDepoCondition>() {
        @Override
        public ClDepoCondition createFromParcel(Parcel in) {
            return new ClDepoCondition(in);
        }

        @Override
        public ClDepoCondition[] newArray(int size) {
            return new ClDepoCondition[size];
        }
    };

    /**
     * Method to get percent table of depo from condition
     *
     * @return ClDepoRow item
     */
    public ClDepoRow getClDepoRow() {
        return clDepoRow;
    }

    public int getCurrency() {
        return currency;
    }

    public int getRegularCustomerBonus() {
        return regularCustomerBonus;
    }

    public double getMinPayment() {
        return minPayment;
    }

    public double getMaxPayment() {
        return maxPayment;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
