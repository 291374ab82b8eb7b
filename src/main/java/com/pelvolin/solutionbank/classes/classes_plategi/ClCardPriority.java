/*
 * Parcelable record that links a product id and a numeric sId to a string id, with an auto-pay
 * flag. The id and the flag can be changed after construction, and the product and sId cannot.
 * writeToParcel and the Parcel constructor use the same order (id, flag, productId, sId), so the
 * two must be changed together.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.os.Parcel;
import android.os.Parcelable;

public class ClCardPriority implements Parcelable {
    private String id;
    private boolean autoPay;
    private String productId;
    private long sId;

    public String getProductId() {
        return productId;
    }

    public long getsId() {
        return sId;
    }

    public static final Creator<ClCardPriority> CREATOR = new Creator<ClCardPriority>() {
        @Override
        public ClCardPriority createFromParcel(Parcel in) {
            return new ClCardPriority(in);
        }

        @Override
        public ClCardPriority[] newArray(int size) {
            return new ClCardPriority[size];
        }
    };

    /**
     * Parameter order differs from field assignment order; callers pass id first and sId last.
     */
    public ClCardPriority(String id, boolean autoPay, String productId, long sId) {
        this.autoPay = autoPay;
        this.id = id;
        this.productId = productId;
        this.sId = sId;
    }

    protected ClCardPriority(Parcel in) {
        id = in.readString();
        // The boolean travels as one byte, and any nonzero value reads as true.
        autoPay = in.readByte() != 0;
        productId = in.readString();
        sId = in.readLong();
    }

    public boolean isAutoPay() {
        return autoPay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeByte((byte) (autoPay ? 1 : 0));
        parcel.writeString(productId);
        parcel.writeLong(sId);
    }

    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }
}
