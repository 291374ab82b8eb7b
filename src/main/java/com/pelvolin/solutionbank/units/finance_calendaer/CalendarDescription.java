/*
 * Immutable value object holding a calendar's id, owner, display name and account name, which can
 * travel between Android components as a Parcel; the parcel constructor, writeToParcel and CREATOR
 * form one round trip that must stay field-for-field in step.
 */
package com.pelvolin.solutionbank.units.finance_calendaer;

import android.os.Parcel;
import android.os.Parcelable;

public class CalendarDescription implements Parcelable {
    private long id;
    private String owner;
    private String displayName;
    private String accountName;

    public CalendarDescription(long id, String owner, String displayName, String accountName) {
        this.id = id;
        this.owner = owner;
        this.displayName = displayName;
        this.accountName = accountName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (long, then three strings);
     * changing either side alone shifts every later field.
     */
    protected CalendarDescription(Parcel in) {
        id = in.readLong();
        owner = in.readString();
        displayName = in.readString();
        accountName = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getOwner() {
        return owner;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAccountName() {
        return accountName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored, and the write order here defines the format the parcel
        // constructor expects.
        parcel.writeLong(id);
        parcel.writeString(owner);
        parcel.writeString(displayName);
        parcel.writeString(accountName);
    }

    /**
     * Android looks up this static field to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<CalendarDescription> CREATOR = new Creator<CalendarDescription>() {
        @Override
        public CalendarDescription createFromParcel(Parcel in) {
            return new CalendarDescription(in);
        }

        @Override
        public CalendarDescription[] newArray(int size) {
            return new CalendarDescription[size];
        }
    };
}
