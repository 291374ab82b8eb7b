/*
 * Models one deposit product: its code, name, image and offer links, rate and reissue types, a
 * list of per-currency conditions and a list of description entries, plus a local currentAccount
 * flag. It is built by Gson, from a JSONObject that also builds the ClDepoCondition and
 * ClDepoDescr children, or from a Parcel whose layout mirrors writeToParcel. Helper methods read
 * the descriptions by code, either to build a summary with bold values or to get and set the entry
 * with code 28802. Others read the conditions to find the first minimum payment or the condition
 * for a given currency.
 */
package com.pelvolin.solutionbank.classes.depo;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClDepoMain implements Parcelable {
    @SerializedName("condition")
    private ArrayList<ClDepoCondition> arrPercentRow;
    @SerializedName("description")
    private ArrayList<ClDepoDescr> arrDescr;
    @SerializedName("productCode")
    private long productCode;
    @SerializedName("productName")
    private String productName;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("offerUrl")
    private String offerUrl;
    @SerializedName("rateType")
    private int rateType;
    @SerializedName("reissueType")
    private int reissueType;
    /**
     * Not parsed from the JSONObject. Every constructor starts it as false, and only
     * setIsCurrentAccount or a parcel carrying 1 makes it true.
     */
    private boolean currentAccount;

    /**
     * Method to get name current product
     *
     * @return String productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Method to get  current rateType
     *
     * @return int rateType
     */
    public int getRateType() {
        return rateType;
    }

    /**
     * Method to get  current reissueType
     *
     * @return int reissueType
     */
    public int getReissueType() {
        return reissueType;
    }

    /**
     * Method to get  current array description
     *
     * @return ArrayList<ClDepoDescr>
     */
    public ArrayList<ClDepoDescr> getArrDescr() {
        return arrDescr;
    }

    /**
     * Method to make a new ClDepo
     */
    public ClDepoMain() {
        currentAccount = false;
    }

    /**
     * Each list is preceded by a flag byte, and 0x00 leaves the list null, so an empty list
     * written by writeToParcel also comes back null.
     */
    protected ClDepoMain(Parcel in) {
        currentAccount = false;
        if (in.readByte() == 0x01) {
            arrPercentRow = in.createTypedArrayList(ClDepoCondition.CREATOR);
        }
        if (in.readByte() == 0x01) {
            arrDescr = in.createTypedArrayList(ClDepoDescr.CREATOR);
        }


        productCode = in.readLong();
        productName = in.readString();
        imageUrl = in.readString();
        offerUrl = in.readString();
        rateType = in.readInt();
        reissueType = in.readInt();
        // Any byte other than 1 reads as false.
        currentAccount = (in.readByte() == 1);
    }

    /**
     * Missing keys default to -1 for numbers and to an empty string for text, so a productCode of
     * -1 marks a product parsed without a code.
     */
    public ClDepoMain(JSONObject jObj) {
        currentAccount = false;
        productCode = jObj.optLong("productCode", -1);
        productName = jObj.optString("productName", "");
        rateType = jObj.optInt("rateType", -1);
        reissueType = jObj.optInt("reissueType", -1);
        imageUrl = jObj.optString("imageUrl", "");
        offerUrl = jObj.optString("offerUrl", "");
        // Each condition object is parsed by ClDepoCondition, which in turn builds its own percent
        // table.
        JSONArray jsonArrayRow = jObj.optJSONArray("condition");
        if (jsonArrayRow != null && jsonArrayRow.length() > 0) {
            arrPercentRow = new ArrayList<ClDepoCondition>();
            int countRows = jsonArrayRow.length();
            for (int i = 0; i < countRows; i++) {
                arrPercentRow.add(new ClDepoCondition(jsonArrayRow.optJSONObject(i)));
            }
        }

        JSONArray jsArrayDescription = jObj.optJSONArray("description");
        if (jsArrayDescription != null && jsArrayDescription.length() > 0) {
            arrDescr = new ArrayList<ClDepoDescr>();
            int countRows = jsArrayDescription.length();
            for (int i = 0; i < countRows; i++) {
                arrDescr.add(new ClDepoDescr(jsArrayDescription.optJSONObject(i)));
            }
        }

    }

    public void setIsCurrentAccount(boolean isCurrentAccount) {
        this.currentAccount = isCurrentAccount;
    }

    public boolean isCurrentAccount() {
        return currentAccount;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: the two flagged lists, then
        // code, name, image, offer, rate type, reissue type and the flag byte.
        if (arrPercentRow != null && arrPercentRow.size() > 0) {
            dest.writeByte((byte) 0x01);
            dest.writeTypedList(arrPercentRow);
        } else {
            dest.writeByte((byte) 0x00);
        }
        if (arrDescr != null && arrDescr.size() > 0) {
            dest.writeByte((byte) 0x01);
            dest.writeTypedList(arrDescr);
        } else {
            dest.writeByte((byte) 0x00);
        }
        dest.writeLong(productCode);
        dest.writeString(productName);
        dest.writeString(imageUrl);
        dest.writeString(offerUrl);
        dest.writeInt(rateType);
        dest.writeInt(reissueType);
        dest.writeByte(currentAccount ? (byte) 0x01 : (byte) 0x00);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ClDepoMain> CREATOR = new Parcelable.Creator<ClDepoMain>() {
        @Override
        public ClDepoMain createFromParcel(Parcel in) {
            return new ClDepoMain(in);
        }

        @Override
        public ClDepoMain[] newArray(int size) {
            return new ClDepoMain[size];
        }
    };

    /**
     * Method for get extra info about deposit
     *
     * @return Spannable description
     */
    public SpannableStringBuilder getDescr() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (arrDescr != null) {
            int size = arrDescr.size();
            for (int i = 0; i < size; i++) {
                ClDepoDescr clddd = arrDescr.get(i);
                // Codes are compared ignoring case, and entries with a null code are skipped. For
                // example, entries (28801, "A", "1") and (28802, "B", "2") give "- A: 1" and "- B:
                // 2" on two lines.
                if (clddd.getDescriptionCode() != null && (clddd.getDescriptionCode().equalsIgnoreCase("28801") || clddd.getDescriptionCode().equalsIgnoreCase("28802"))) {
                    // The newline goes before every entry except the first, so the text has no
                    // trailing line break.
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append("- ");
                    sb.append(clddd.getDescriptionName());
                    sb.append(": ");
                    // Marks where the value starts, so only the value gets the bold span and the
                    // "- name: " prefix does not.
                    int lngth = sb.length();
                    sb.append(clddd.getDescriptionValue());
                    sb.setSpan(new StyleSpan(Typeface.BOLD), lngth, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return sb;
    }

    public String getDepoType() {
        // Returns null when there are no descriptions or none has code 28802. The loop has no
        // break, so when several entries match, the last one's value wins.
        String str = null;
        if (arrDescr != null) {
            int size = arrDescr.size();
            for (int i = 0; i < size; i++) {
                ClDepoDescr clddd = arrDescr.get(i);
                if (clddd.getDescriptionCode().equalsIgnoreCase("28802")) {
                    str = clddd.getDescriptionValue();
                }
            }
        }
        return str;
    }

    public void setDepoType(String newVal) {
        // Updates every entry with code 28802, not just the first, and does nothing when arrDescr
        // is null.
        if (arrDescr != null) {
            int size = arrDescr.size();
            for (int i = 0; i < size; i++) {
                ClDepoDescr clddd = arrDescr.get(i);
                if (clddd.getDescriptionCode().equalsIgnoreCase("28802")) {
                    clddd.setDescriptionValue(newVal);
                }
            }
        }
    }
    /**
     * Method to get min payment
     *
     * @return Double value or NaN if not found
     */
    public Double getMinPayment() {
        // Only the first condition is used, whatever its currency. A condition parsed without
        // minPayment yields -1.0 here, not NaN.
        if (arrPercentRow != null && !arrPercentRow.isEmpty()) {
            return arrPercentRow.get(0).getMinPayment();
        } else {
            return Double.NaN;
        }
    }
    /**
     * Method to get product Code
     *
     * @return long productCode
     */
    public long getProductCode() {
        return productCode;
    }

    public List<ClDepoCondition> getArrPercentRow() {
        return arrPercentRow;
    }

    public ClDepoCondition getConditionForCurrency(int currencyCode) {
        // Returns the first condition whose currency equals currencyCode, or null if none matches
        // or there are no conditions. Missing currencies parse as -1, so passing -1 matches those
        // conditions.
        ClDepoCondition condition = null;
        if (getArrPercentRow() != null) {
            for (ClDepoCondition clDepoCondition : getArrPercentRow()) {
                if (clDepoCondition.getCurrency() == (currencyCode)) {
                    condition = clDepoCondition;
                    break;
                }
            }
        }
        return condition;
    }
}
