package com.pelvolin.solutionbank.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One button of a push message: its type ("call", "email" or "url") and value.
 */
public class ActionNotification implements Parcelable {

    private final String type;
    private final String value;

    public ActionNotification(String type, String value) {
        this.type = type;
        this.value = value;
    }

    protected ActionNotification(Parcel in) {
        type = in.readString();
        value = in.readString();
    }

    public static final Creator<ActionNotification> CREATOR = new Creator<ActionNotification>() {
        @Override
        public ActionNotification createFromParcel(Parcel in) {
            return new ActionNotification(in);
        }

        @Override
        public ActionNotification[] newArray(int size) {
            return new ActionNotification[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
