/*
 * A single promotional offer parsed from a JSON object. It carries its merchant's name and id and
 * its address's key, lines and coordinates, alongside its own title, ids, dates, texts, redemption
 * contacts, images, categories, premium types, payment types and redemption channels. It is the
 * leaf of the address, merchant, offer chain: its category and premium checks read only its own
 * lists, and its text filter looks at the title in detailed mode or the merchant name otherwise.
 * Dates are stored as epoch milliseconds and shown through a fixed display pattern. Parceling
 * writes the merchant part first, then categories, images and the scalar fields.
 */
package com.pelvolin.solutionbank.classes.card_features;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClPromoOffer extends ClPromoMerchant {
    private String offer_title;
    private long offer_id;
    private long content_id;
    private long promotion_from_date;
    private long promotion_to_date;
    private String description;
    private String offer_copy;
    private String merchant_terms;
    private String visa_terms;
    private String redemption_url;
    private String redemption_telephone;
    private String redemption_email;
    /**
     * Integers compared with ClCard.PremiumType ordinals. Null when the JSON had no premiumType
     * array.
     */
    private List<Integer> premiumType;
    /**
     * Separate from the merchant's private images map. getImages returns this one, while the
     * inherited getLogos returns the merchant field, which the offer constructor never fills.
     */
    private Map<String, String> images;
    private Map<String, String> redemption_channel;
    private Map<String, String> payment_type;
    /**
     * Top-level categories, each possibly with a subcategory tree. Null when the JSON had no
     * category array.
     */
    private List<CategoryFilterItem> category;

    /**
     * Parses year-month-day strings in the device's default time zone, giving midnight at the
     * start of that day.
     */
    private static final SimpleDateFormat OFFER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
    /**
     * Puts day, month and year separated by spaces, followed by a literal suffix.
     */
    private static final SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("dd MM yyyyг.", Locale.ROOT);

    public ClPromoOffer(long key, String address1, String address2,
                        LatLng coordinates, String name, long merchant_id, JSONObject dataJSON) {
        // Uses the six-argument merchant constructor, so the inherited merchant images, merchant
        // offers and address merchants all stay null for an offer.
        super(key, address1, address2, coordinates, name, merchant_id);
        this.offer_title = dataJSON.optString("offer_title", "");
        this.content_id = dataJSON.optLong("content_id", 0);
        this.offer_id = dataJSON.optLong("offer_id", 0);
        // A missing date key passes null, which parseOfferDate maps to 0.
        this.promotion_from_date = parseOfferDate(dataJSON.optString("promotion_from_date", null));
        this.promotion_to_date = parseOfferDate(dataJSON.optString("promotion_to_date", null));
        this.description = dataJSON.optString("description", "");
        this.offer_copy = dataJSON.optString("offer_copy", "");
        this.merchant_terms = dataJSON.optString("merchant_terms", "");
        this.visa_terms = dataJSON.optString("visa_terms", "");
        this.redemption_url = cleanUrl(dataJSON.optString("redemption_url", ""));
        this.redemption_telephone = dataJSON.optString("redemption_telephone", "");
        this.redemption_email = dataJSON.optString("redemption_email", "");
        // These setters run after all the strings are set. Each one leaves its field null when the
        // JSON array is absent.
        setImages(dataJSON.optJSONArray("images"));
        setCategories(dataJSON.optJSONArray("category"));
        setPremiumTypes(dataJSON.optJSONArray("premiumType"));
        setPaymentTypes(dataJSON.optJSONArray("payment_type"));
        setRedemptionChannels(dataJSON.optJSONArray("redemption_channel"));
    }

    private void setImages(JSONArray imagesArr) {
        if (imagesArr != null) {
            int length = imagesArr.length();
            images = new HashMap<>();
            for (int i = 0; i < length; i++) {
                JSONObject object = imagesArr.optJSONObject(i);
                if (object != null) {
                    images.put(object.optString("imageResolution"), object.optString("file_location"));
                }
            }
        }
    }

    private void setCategories(JSONArray categoryArr) {
        if (categoryArr != null) {
            int length = categoryArr.length();
            category = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject object = categoryArr.optJSONObject(i);
                if (object != null) {
                    // Built from the three fields directly, so CategoryFilterItem parses nested
                    // subcategories recursively.
                    category.add(new CategoryFilterItem(object.optString("key"), object.optString("value"), object.optJSONArray("subcategories")));
                }
            }
        }
    }

    private void setPremiumTypes(JSONArray premiumTypes) {
        if (premiumTypes != null) {
            int length = premiumTypes.length();
            premiumType = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // optInt gives 0 for entries that are missing or not numeric, which matches
                // ordinal 0.
                premiumType.add(premiumTypes.optInt(i));
            }
        }
    }

    private void setPaymentTypes(JSONArray ptArr) {
        if (ptArr != null) {
            int length = ptArr.length();
            payment_type = new HashMap<>();
            for (int i = 0; i < length; i++) {
                JSONObject object = ptArr.optJSONObject(i);
                if (object != null) {
                    // A later entry with the same key replaces an earlier one.
                    payment_type.put(object.optString("key"), object.optString("value"));
                }
            }
        }
    }

    private void setRedemptionChannels(JSONArray channelsArr) {
        if (channelsArr != null) {
            int length = channelsArr.length();
            redemption_channel = new HashMap<>();
            for (int i = 0; i < length; i++) {
                JSONObject object = channelsArr.optJSONObject(i);
                if (object != null) {
                    redemption_channel.put(object.optString("key"), object.optString("value"));
                }
            }
        }
    }

    /**
     * Returns epoch milliseconds for a parsed date, 0 when the string is null, and -1 when parsing
     * fails. Either of these values then takes part in isOfferActive like a real time.
     */
    private long parseOfferDate(String dateStr) {
        if (dateStr != null) {
            try {
                return OFFER_DATE_FORMAT.parse(dateStr).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return 0;
    }

    public long getOfferId() {
        return offer_id;
    }

    public String getTitle() {
        return offer_title;
    }

    public long getContentId() {
        return content_id;
    }

    public Map<String, String> getImages() {
        return images;
    }

    public List<CategoryFilterItem> getCategories() {
        return category;
    }

    public long getStartDate() {
        return promotion_from_date;
    }

    public long getEndDate() {
        return promotion_to_date;
    }

    public String getDisplayEndDate() {
        // A stored 0 or -1 is formatted as an instant at the epoch, not as blank text.
        return DISPLAY_DATE_FORMAT.format(new Date(getEndDate()));
    }

    public String getDisplayStartDate() {
        return DISPLAY_DATE_FORMAT.format(new Date(getStartDate()));
    }

    public List<Integer> getPremiumTypes() {
        return premiumType;
    }

    public Map<String, String> getPaymentTypes() {
        return payment_type;
    }

    public Map<String, String> getRedemptionChannels() {
        return redemption_channel;
    }

    public String getOfferCopy() {
        return offer_copy;
    }

    public String getMerchantTerms() {
        return merchant_terms;
    }

    public String getVisaTerms() {
        return visa_terms;
    }

    public String getRedemptionUrl() {
        return redemption_url;
    }

    public String getRedemptionEmail() {
        return redemption_email;
    }

    public String getRedemptionPhone() {
        return redemption_telephone;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Both bounds are inclusive. With a missing end date the end is 0, so any positive current
     * time counts as inactive; with a missing start date the start is 0, so any non-negative time
     * passes that bound. The end bound is midnight at the start of its day, so later times on that
     * day fall outside it.
     */
    public boolean isOfferActive(long currentTime) {
        return currentTime <= promotion_to_date && currentTime >= promotion_from_date;
    }

    protected ClPromoOffer(Parcel in) {
        super(in);
        // Reading continues after the merchant fields. The category flag, the image flag and then
        // the scalars must follow writeToParcel's order exactly.
        if (in.readInt() == 1) {
            category = in.createTypedArrayList(CategoryFilterItem.CREATOR);
        }
        if (in.readInt() == 1) {
            images = new HashMap<>();
            in.readMap(images, HashMap.class.getClassLoader());
        }
        offer_title = in.readString();
        offer_id = in.readLong();
        content_id = in.readLong();
        promotion_from_date = in.readLong();
        promotion_to_date = in.readLong();
        description = in.readString();
        offer_copy = in.readString();
        merchant_terms = in.readString();
        visa_terms = in.readString();
        redemption_url = in.readString();
        redemption_telephone = in.readString();
        redemption_email = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (category != null) {
            dest.writeInt(1);
            dest.writeTypedList(category);
        } else {
            dest.writeInt(0);
        }
        if (images != null) {
            dest.writeInt(1);
            dest.writeMap(images);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(offer_title);
        dest.writeLong(offer_id);
        dest.writeLong(content_id);
        dest.writeLong(promotion_from_date);
        dest.writeLong(promotion_to_date);
        dest.writeString(description);
        dest.writeString(offer_copy);
        dest.writeString(merchant_terms);
        dest.writeString(visa_terms);
        dest.writeString(redemption_url);
        dest.writeString(redemption_telephone);
        dest.writeString(redemption_email);
    }

    public static final Creator<ClPromoOffer> CREATOR = new Creator<ClPromoOffer>() {
        @Override
        public ClPromoOffer createFromParcel(Parcel in) {
            return new ClPromoOffer(in);
        }

        @Override
        public ClPromoOffer[] newArray(int size) {
            return new ClPromoOffer[size];
        }
    };

    @Override
    public String getHighestResolutionUrl() {
        // Uses the offer's own images map rather than the merchant logos.
        return getHighestResolutionUrl(getImages());
    }

    @Override
    public boolean isAcceptsFilter(String filterString, boolean isDetailed) {
        // filterString is compared unchanged against lowercased text, so it must already be
        // lowercase.
        if (isDetailed) {
            //check premium offer title
            return getTitle().toLowerCase().contains(filterString);
        } else {
            //check merchant name
            return getName().toLowerCase().contains(filterString);
        }
    }

    @Override
    public boolean isBelongsCategory(String categoryKey) {
        // Checks each top-level key and then only the direct subcategories; deeper levels of the
        // tree are not searched. For example, the key "food" matches an item "shops" that has a
        // subcategory with the key "food".
        if (getCategories() != null) {
            for (CategoryFilterItem item : getCategories()) {
                if (item.getKey().equals(categoryKey)) {
                    return true;
                } else if (item.getSubCategories() != null) {
                    for (CategoryFilterItem subItem : item.getSubCategories()) {
                        if (subItem.getKey().equals(categoryKey)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isBelongsPremiumType(ClCard.PremiumType premiumType) {
        if (getPremiumTypes() != null) {
            for (Integer type : getPremiumTypes()) {
                // The Integer is unboxed and compared with the enum's ordinal, so reordering the
                // PremiumType constants changes which offers match. For example, an entry of 2
                // matches the third constant.
                if (type == premiumType.ordinal()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For a value wrapped in an HTML anchor, keeps the text between the first '>' and '</a'. If
     * '</a' is absent, end is negative and substring throws.
     */
    private String cleanUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("<a")) {
            int start = url.indexOf(">") + 1;
            int end = url.indexOf("</a");
            url= url.substring(start, end);
        }
        return url;
    }
}
