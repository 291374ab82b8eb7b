/*
 * Carries one branch between screens as a Parcelable. The constructor from a Parcel reads the five
 * fields in the order writeToParcel writes them: id, name, latitude, longitude, description. The
 * public no-argument constructor and the setters let a caller fill an empty instance field by
 * field.
 */
package com.pelvolin.solutionbank.units;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank branch as the rates service lists it: id and name, with coordinates and a description
 * filled from the local branch table.
 */
public class Filial implements Parcelable {

    private int id;
    private String name;
    private double latitude;
    private double longitude;
    private String description;

    public Filial() {
    }

    /**
     * Reading must follow the write order exactly; moving or adding a field on one side only
     * shifts every later value, e.g. a double read where a string was written.
     */
    protected Filial(Parcel in) {
        id = in.readInt();
        name = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        description = in.readString();
    }

    public static final Creator<Filial> CREATOR = new Creator<Filial>() {
        @Override
        public Filial createFromParcel(Parcel in) {
            return new Filial(in);
        }

        @Override
        public Filial[] newArray(int size) {
            return new Filial[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents are reported.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitide(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
