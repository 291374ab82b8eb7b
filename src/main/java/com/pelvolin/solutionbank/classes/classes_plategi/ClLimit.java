/*
 * Transfer limit for one service: currency code, minimum and maximum amounts, and a transfer type.
 * It is filled by Gson from the JSON keys in the annotations and passed between components as a
 * Parcelable. Its only constructor reads a Parcel, and it must stay in step with writeToParcel's
 * order (service_id, currencyIso, minLimit, maxLimit, typeTransfer).
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClLimit implements Parcelable{

   /**
    * The JSON key matches the field name; renaming the field alone keeps the mapping through the
    * annotation.
    */
   @SerializedName("service_id")
   private String service_id;
   @SerializedName("currencyIso")
   private int currencyIso;
   @SerializedName("minLimit")
   private double minLimit;
   @SerializedName("maxLimit")
   private double maxLimit;
   @SerializedName("typeTransfer")
   private int typeTransfer;


    public static final Creator<ClLimit> CREATOR = new Creator<ClLimit>() {
        @Override
        public ClLimit createFromParcel(Parcel in) {
            return new ClLimit(in);
        }

        @Override
        public ClLimit[] newArray(int size) {
            return new ClLimit[size];
        }
    };

    /**
     * Protected, and the only constructor shown, so instances come from CREATOR or from Gson.
     */
    protected ClLimit(Parcel in) {
        service_id = in.readString();
        currencyIso = in.readInt();
        minLimit = in.readDouble();
        maxLimit = in.readDouble();
        typeTransfer = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(service_id);
        parcel.writeInt(currencyIso);
        parcel.writeDouble(minLimit);
        parcel.writeDouble(maxLimit);
        parcel.writeInt(typeTransfer);
    }

    public String getService_id() {
        return service_id;
    }

    public int getCurrencyIso() {
        return currencyIso;
    }

    public double getMinLimit() {
        return minLimit;
    }

    public int getTypeTransfer() {
        return typeTransfer;
    }

    public double getMaxLimit() {
        return maxLimit;
    }
}
