/*
 * A map point built on ClBaseMapObject from an id, coordinates and an icon. It adds kind, bank id,
 * status, name, address, distance and an ATM flag, all set after construction. Parceling writes
 * the base object's data first and then these fields, and the private Parcel constructor reads
 * them back in the same order.
 */
package com.pelvolin.solutionbank.units;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.classes.ClBaseMapObject;

public class PelvolinFilial extends ClBaseMapObject implements Parcelable {

    private int kind;
    private int bankId;
    private int status;
    private String name;
    private String address;
    /**
     * Starts at -1 until setDistance supplies a value. getDistance overrides the base class and
     * returns it as is.
     */
    private float distance = -1;
    private boolean isAtm = false;

    public PelvolinFilial(String id, double lat, double lng, int iconResId) {
        // Only the base fields are set here. The rest keep their defaults until their setters run.
        super(id, lat, lng, iconResId);
    }

    private PelvolinFilial(Parcel parcel) {
        // The base class must read its part first, to match writeToParcel, which calls super
        // before writing these fields.
        super(parcel);

        kind = parcel.readInt();
        bankId = parcel.readInt();
        status = parcel.readInt();
        name = parcel.readString();
        address = parcel.readString();
        distance = parcel.readFloat();
        isAtm = parcel.readByte() != 0;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setIsAtm(boolean isAtm) {
        this.isAtm = isAtm;
    }

    public int getBankId() {
        return bankId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);

        parcel.writeInt(kind);
        parcel.writeInt(bankId);
        parcel.writeInt(status);
        parcel.writeString(name);
        parcel.writeString(address);
        parcel.writeFloat(distance);
        // The boolean goes as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (isAtm ? 1 : 0));
    }

    public static final Creator<PelvolinFilial> CREATOR = new Creator<PelvolinFilial>() {
        @Override
        public PelvolinFilial createFromParcel(Parcel in) {
            return new PelvolinFilial(in);
        }

        @Override
        public PelvolinFilial[] newArray(int size) {
            return new PelvolinFilial[size];
        }
    };

    public boolean isAtm() {
        return isAtm;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
}
