/*
 * Holds an observable id, name, value, numeric code and checked flag for data-bound lists, and
 * carries them across Android parcels. The CharSequence fields go through TextUtils, so text that
 * is not a plain String can cross the parcel.
 */
package com.pelvolin.solutionbank.units;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class BindableItem extends BaseObservable implements Parcelable {
    @Bindable
    private CharSequence mName;
    @Bindable
    private CharSequence mValue;
    @Bindable
    private CharSequence mValue2;
    @Bindable
    private long mIdentifier;
    /**
     * The code defaults to -1 when no constructor sets it.
     */
    @Bindable
    private int mCode = -1;

    @Bindable
    private boolean mIsChecked;

    public BindableItem(long id, CharSequence name, CharSequence value, int code) {
        mIdentifier = id;
        mName = name;
        mValue = value;
        mCode = code;
    }

    public BindableItem(long id, CharSequence name, CharSequence value, CharSequence value2, int code) {

    }

    public long getId() {
        return mIdentifier;
    }

    public CharSequence getName() {
        return mName;
    }

    public CharSequence getValue() {
        return mValue;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * Returns this, so the call can be chained right after construction.
     */
    public BindableItem setChecked(boolean checked) {
        mIsChecked = checked;
        return this;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    protected BindableItem(Parcel in) {
        // Fields are read in the order writeToParcel writes them: id, name, value, code, then the
        // checked flag.
        mIdentifier = in.readLong();
        mName = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        mValue = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        mCode = in.readInt();
        // Any nonzero int reads as checked, and the writer only emits 1 or 0.
        mIsChecked = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mIdentifier);
        TextUtils.writeToParcel(mName, dest, flags);
        TextUtils.writeToParcel(mValue, dest, flags);
        dest.writeInt(mCode);
        dest.writeInt(mIsChecked ? 1 : 0);
    }

    public static final Creator<BindableItem> CREATOR = new Creator<BindableItem>() {
        @Override
        public BindableItem createFromParcel(Parcel in) {
            return new BindableItem(in);
        }

        @Override
        public BindableItem[] newArray(int size) {
            return new BindableItem[size];
        }
    };
}
