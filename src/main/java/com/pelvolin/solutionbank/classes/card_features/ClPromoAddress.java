/*
 * A promo address that owns a list of merchants parsed from its JSON "merchants" array, each
 * merchant copying the address's key, lines and coordinates. The filter, category and premium type
 * checks first ask the merchants and then fall back to the base address checks, so a match
 * anywhere below the address makes the whole address match. The premium filter given at
 * construction is passed to every merchant to prune its offers. Parceling appends the merchant
 * list after the base fields.
 */
package com.pelvolin.solutionbank.classes.card_features;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClPromoAddress extends ClBasePromoObject {

    /**
     * Null when the JSON had no merchants array. Each element is a full ClPromoMerchant holding
     * this address's data.
     */
    private List<ClPromoMerchant> merchants;

    public ClPromoAddress(long key, String address1, String address2, LatLng coordinates){
        super(key, address1, address2, coordinates);
    }

    public ClPromoAddress(JSONObject dataJSON, ClCard.PremiumType premiumInitFilter) {
        // Missing fields default to key 0, empty address lines and coordinates 0,0.
        this(dataJSON.optLong("key", 0),
                dataJSON.optString("address1", ""),
                dataJSON.optString("address2", ""),
                new LatLng(dataJSON.optDouble("latitude", 0d),
                        dataJSON.optDouble("longitude", 0d)));
        // Runs after this(), so getKey, getAddress1, getAddress2 and getCoordinates already return
        // the parsed values that are copied into each merchant.
        setMerchants(dataJSON.optJSONArray("merchants"), premiumInitFilter);
    }

    private void setMerchants(JSONArray merchantsArr, ClCard.PremiumType premiumInitFilter) {
        if (merchantsArr != null) {
            merchants = new ArrayList<>();
            int length = merchantsArr.length();
            for (int i = 0; i < length; i++) {
                merchants.add(new ClPromoMerchant(getKey(), getAddress1(), getAddress2(), getCoordinates(), merchantsArr.optJSONObject(i), premiumInitFilter));
            }
        }
    }

    @Override
    public long getKey() {
        return super.getKey();
    }

    @Override
    public String getAddress1() {
        return super.getAddress1();
    }

    @Override
    public String getAddress2() {
        return super.getAddress2();
    }

    @Override
    public LatLng getCoordinates() {
        return super.getCoordinates();
    }

    public List<ClPromoMerchant> getMerchants() {
        return merchants;
    }

    protected ClPromoAddress(Parcel in) {
        super(in);
        // Reads the 1/0 presence flag that writeToParcel writes right after the base fields.
        if (in.readInt() == 1) {
            merchants = in.createTypedArrayList(ClPromoMerchant.CREATOR);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (merchants != null) {
            dest.writeInt(1);
            dest.writeTypedList(merchants);
        } else {
            dest.writeInt(0);
        }
    }

    public static final Creator<ClPromoAddress> CREATOR = new Creator<ClPromoAddress>() {
        @Override
        public ClPromoAddress createFromParcel(Parcel in) {
            return new ClPromoAddress(in);
        }

        @Override
        public ClPromoAddress[] newArray(int size) {
            return new ClPromoAddress[size];
        }
    };

    @Override
    public boolean isAcceptsFilter(String filterString, boolean isDetailed) {
        // In detailed mode any merchant match wins. Otherwise, or when nothing below matches, only
        // this address's own text is checked.
        if (isDetailed && getMerchants() != null) {
            for (ClPromoMerchant merchant : getMerchants()) {
                if (merchant.isAcceptsFilter(filterString, true)) {
                    return true;
                }
            }
        }
        return super.isAcceptsFilter(filterString, isDetailed);
    }

    @Override
    public boolean isBelongsCategory(String categoryKey) {
        // True if any merchant reports the category. The base answer is false, so an address
        // without merchants never belongs.
        if (getMerchants() != null) {
            for (ClPromoMerchant merchant : getMerchants()) {
                if (merchant.isBelongsCategory(categoryKey)) {
                    return true;
                }
            }
        }
        return super.isBelongsCategory(categoryKey);
    }

    @Override
    public boolean isBelongsPremiumType(ClCard.PremiumType premiumType) {
        if (getMerchants() != null) {
            for (ClPromoMerchant merchant : getMerchants()) {
                if (merchant.isBelongsPremiumType(premiumType)) {
                    return true;
                }
            }
        }
        return super.isBelongsPremiumType(premiumType);
    }
}
