/*
 * Base map object for a promo location, holding a numeric key, two address lines and coordinates.
 * It passes the key as a string, the coordinates and a fixed drawable to ClBaseMapObject. It
 * supplies parcel support and default checks: address text matching, plus category and premium
 * type checks that answer false. Subclasses override these checks to look through their children.
 */
package com.pelvolin.solutionbank.classes.card_features;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClBaseMapObject;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.google.android.gms.maps.model.LatLng;

import java.util.Map;

public class ClBasePromoObject extends ClBaseMapObject implements Parcelable {
    private long key;
    private String address1;
    private String address2;
    public static final String VISA_DATA_FILE_NAME = "visaPromoData.json";

    ClBasePromoObject(long key, String address1, String address2, LatLng coordinates) {
        super(String.valueOf(key), coordinates, R.drawable.premium_location);
        this.key = key;
        this.address1 = address1;
        this.address2 = address2;
    }

    public long getKey() {
        return key;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    ClBasePromoObject(Parcel in) {
        super(in);
        key = in.readLong();
        address1 = in.readString();
        address2 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first. Subclasses call this before writing their own fields and read
        // them back in the same order.
        super.writeToParcel(dest, flags);
        dest.writeLong(key);
        dest.writeString(address1);
        dest.writeString(address2);
    }

    public static final Creator<ClBasePromoObject> CREATOR = new Creator<ClBasePromoObject>() {
        @Override
        public ClBasePromoObject createFromParcel(Parcel in) {
            return new ClBasePromoObject(in);
        }

        @Override
        public ClBasePromoObject[] newArray(int size) {
            return new ClBasePromoObject[size];
        }
    };

    //get medium or small if big is not set
    protected String getHighestResolutionUrl(Map<String, String> resolutionMap) {
        // A key is picked whenever it is present, even if its value is empty. When none of "high",
        // "normal" or "low" exists, the result is null.
        if (resolutionMap.containsKey("high")) {
            return resolutionMap.get("high");
        } else if (resolutionMap.containsKey("normal")) {
            return resolutionMap.get("normal");
        } else {
            return resolutionMap.get("low");
        }
    }

    public boolean isBelongsCategory(String categoryKey) {
        return false;
    }

    public boolean isAcceptsFilter(String filterString, boolean isDetailed) {
        // The two lines are joined with no separator and lowercased, while filterString is
        // compared as given, so it must already be lowercase. For example, "Main " and "St 5" give
        // "main st 5", which contains "st 5".
        String fullAddress = getAddress1().concat(getAddress2()).toLowerCase();
        return fullAddress.contains(filterString);
    }

    public boolean isBelongsPremiumType(ClCard.PremiumType premiumType) {
        return false;
    }
}
