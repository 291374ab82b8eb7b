/*
 * Represents one node of a category tree built from JSON objects with "key", "value" and an
 * optional "subcategories" array, where each child is built the same way, so nesting can go to any
 * depth. Each node carries a selected flag and an available flag, both starting true, and can
 * travel through an Android Parcel. The parcel form holds the subtree, the key, the value and the
 * selected flag.
 */
package com.pelvolin.solutionbank.classes.card_features;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryFilterItem implements Parcelable {
    /**
     * Stays null when the source JSON had no subcategories array, as opposed to an empty list for
     * an empty array; the parcel code keeps that difference through a presence flag.
     */
    private List<CategoryFilterItem> mSubcategories;
    private String mKey;
    private String mValue;
    private boolean mIsSelected = true;
    private boolean mIsAvailable = true;

    protected CategoryFilterItem(Parcel in) {
        // A leading 1 means a subcategory list follows. Fields must be read in the exact order
        // that writeToParcel wrote them.
        if (in.readInt() == 1) {
            mSubcategories = in.createTypedArrayList(CategoryFilterItem.CREATOR);
        }
        mKey = in.readString();
        mValue = in.readString();
        mIsSelected = in.readByte() != 0;
    }

    public static final Creator<CategoryFilterItem> CREATOR = new Creator<CategoryFilterItem>() {
        @Override
        public CategoryFilterItem createFromParcel(Parcel in) {
            return new CategoryFilterItem(in);
        }

        @Override
        public CategoryFilterItem[] newArray(int size) {
            return new CategoryFilterItem[size];
        }
    };

    public CategoryFilterItem(String key, String value, JSONArray subcategories) {
        mKey = key;
        mValue = value;
        if (subcategories != null) {
            int length = subcategories.length();
            mSubcategories = new ArrayList<>();
            for (int i=0; i<length; i++) {
                mSubcategories.add(new CategoryFilterItem(subcategories.optJSONObject(i)));
            }
        }
    }

    public CategoryFilterItem(JSONObject dataJSON) {
        // optString gives an empty string for a missing "key" or "value", so neither field is null
        // after JSON construction.
        this(dataJSON.optString("key"), dataJSON.optString("value"), dataJSON.optJSONArray("subcategories"));
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public List<CategoryFilterItem> getSubCategories() {
        return mSubcategories;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public CategoryFilterItem setAvailable(boolean available) {
        mIsAvailable = available;
        return this;
    }

    public boolean isAvailable() {
        return mIsAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mSubcategories != null) {
            dest.writeInt(1);
            dest.writeTypedList(mSubcategories);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(mKey);
        dest.writeString(mValue);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
    }
}
