/*
 * Holds one key/value pair that Gson reads from the JSON names "key" and "value". It can be passed
 * between Android components as a Parcelable, and both getters are @Bindable so data-binding
 * layouts can show them.
 */
package com.pelvolin.solutionbank.classes.depo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

public class ClDepoAnceta extends BaseObservable implements Parcelable {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    @Bindable
    public String getKey() {
        return key;
    }

    @Bindable
    public String getValue() {
        return value;
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them: key first, then value. If
     * only one side's order changed, the two fields would come back swapped.
     */
    protected ClDepoAnceta(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<ClDepoAnceta> CREATOR = new Creator<ClDepoAnceta>() {
        @Override
        public ClDepoAnceta createFromParcel(Parcel in) {
            return new ClDepoAnceta(in);
        }

        @Override
        public ClDepoAnceta[] newArray(int size) {
            return new ClDepoAnceta[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
