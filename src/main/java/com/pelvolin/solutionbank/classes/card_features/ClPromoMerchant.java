/*
 * A merchant at a promo address, parsed from a JSON object with "name", "merchant_id", an "images"
 * array and an "offers_list" array. Each offer is built with the merchant's address data, name and
 * id. An offer is kept only when the premium filter is NOT_PREMIUM or the offer lists that premium
 * type. The category and premium checks defer to the offers, and the text filter searches offer
 * titles, then the name, then the address. Parceling writes the address part first, then the
 * images map, the offer list, the name and the id.
 */
package com.pelvolin.solutionbank.classes.card_features;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClPromoMerchant extends ClPromoAddress {
    private String name;
    private long merchant_id;
    /**
     * Maps an image resolution label to a file location; a duplicate label keeps its last entry.
     * Null when the JSON had no images array.
     */
    private Map<String, String> images;
    private List<ClPromoOffer> offers_list;

    public ClPromoMerchant(long key, String address1, String address2, LatLng coordinates, String name, long merchant_id) {
        super(key, address1, address2, coordinates);
        this.name = name;
        this.merchant_id = merchant_id;
    }

    public ClPromoMerchant(long key, String address1, String address2, LatLng coordinates, JSONObject dataJSON,
                           ClCard.PremiumType premiumInitFilter) {
        this(key, address1, address2, coordinates,
                dataJSON.optString("name", ""), dataJSON.optLong("merchant_id", 0));
        // Runs after this(), so each offer can copy the name and id already set.
        setImages(dataJSON.optJSONArray("images"));
        setOffers(dataJSON.optJSONArray("offers_list"), premiumInitFilter);
    }

    private void setImages(JSONArray imagesArr) {
        if (imagesArr != null) {
            int length = imagesArr.length();
            images = new HashMap<>();
            for (int i = 0; i < length; i++) {
                JSONObject object = imagesArr.optJSONObject(i);
                if (object != null) {
                    // optString turns a missing "imageResolution" or "file_location" into an empty
                    // string, so such entries land under the empty key or hold an empty location.
                    images.put(object.optString("imageResolution"), object.optString("file_location"));
                }
            }
        }
    }

    private void setOffers(JSONArray offersArr, ClCard.PremiumType premiumInitFilter) {
        if (offersArr != null) {
            int length = offersArr.length();
            offers_list = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                ClPromoOffer offer = new ClPromoOffer(getKey(), getAddress1(), getAddress2(), getCoordinates(), getName(), getMerchantId(), offersArr.optJSONObject(i));
                // NOT_PREMIUM keeps every offer. Any other type drops offers whose premiumType
                // list lacks that type's ordinal, and dropped offers are never stored.
                if (premiumInitFilter == ClCard.PremiumType.NOT_PREMIUM || offer.isBelongsPremiumType(premiumInitFilter)) {
                    offers_list.add(offer);
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    public long getMerchantId() {
        return merchant_id;
    }

    public Map<String, String> getLogos() {
        return images;
    }

    public List<ClPromoOffer> getOffers() {
        return offers_list;
    }

    protected ClPromoMerchant(Parcel in) {
        super(in);
        // The presence flags for images and offers follow the address fields, and the order here
        // must match writeToParcel.
        if (in.readInt() == 1) {
            images = new HashMap<>();
            in.readMap(images, HashMap.class.getClassLoader());
        }
        if (in.readInt() == 1) {
            offers_list = in.createTypedArrayList(ClPromoOffer.CREATOR);
        }
        name = in.readString();
        merchant_id = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (images != null) {
            dest.writeInt(1);
            dest.writeMap(images);
        } else {
            dest.writeInt(0);
        }
        if (offers_list != null) {
            dest.writeInt(1);
            dest.writeTypedList(offers_list);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(name);
        dest.writeLong(merchant_id);
    }

    /**
     * Picks from this merchant's own logo map. ClPromoOffer overrides this to use the offer's
     * images instead.
     */
    public String getHighestResolutionUrl() {
        return getHighestResolutionUrl(getLogos());
    }

    public static final Creator<ClPromoMerchant> CREATOR = new Creator<ClPromoMerchant>() {
        @Override
        public ClPromoMerchant createFromParcel(Parcel in) {
            return new ClPromoMerchant(in);
        }

        @Override
        public ClPromoMerchant[] newArray(int size) {
            return new ClPromoMerchant[size];
        }
    };

    @Override
    public boolean isAcceptsFilter(String filterString, boolean isDetailed) {
        // Detailed mode matches if any offer title, the merchant name or the address text contains
        // the filter; plain mode checks only the name. For example, the filter "pizza" matches a
        // merchant named "Pizza Place" in both modes.
        if (isDetailed) {
            boolean result;
            if (getOffers() != null) {
                for (ClPromoOffer offer : getOffers()) {
                    if (offer.isAcceptsFilter(filterString, true)) {
                        return true;
                    }
                }
            }
            //if no any offers accept filter, try to find in parent merchant address info
            result = getName().toLowerCase().contains(filterString) ||
                    super.isAcceptsFilter(filterString, true);
            return result;
        } else {
            return getName().toLowerCase().contains(filterString);
        }
    }

    @Override
    public boolean isBelongsCategory(String categoryKey) {
        if (getOffers() != null) {
            for (ClPromoOffer offer : getOffers()) {
                if (offer.isBelongsCategory(categoryKey)) {
                    return true;
                }
            }
        }
        return super.isBelongsCategory(categoryKey);
    }

    @Override
    public boolean isBelongsPremiumType(ClCard.PremiumType premiumType) {
        if (getOffers() != null) {
            for (ClPromoOffer offer : getOffers()) {
                if (offer.isBelongsPremiumType(premiumType)) {
                    return true;
                }
            }
        }
        return super.isBelongsPremiumType(premiumType);
    }
}
