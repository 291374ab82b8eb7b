/*
 * Models a card that is being reissued or ordered, built from a server JSON object together with a
 * separately supplied contract number. Display fields come from a nested cardType object, and the
 * order and card status strings map to enums that fall back to an UNKNOWN constant. The parcel
 * constructor and writeToParcel carry every field in the same order, and each enum is written as
 * its string so that it can be looked up again on read. getId returns the contract number given to
 * the constructor, not the card hash passed to the base class.
 */
package com.pelvolin.solutionbank.classes_bank_obj;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.pelvolin.solutionbank.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ClReissueCard extends ClBaseBankObj implements Parcelable {

    /**
     * Formats expireDate as month/two-digit year for getCardExpireStr.
     */
    private static final SimpleDateFormat EXPIRE_DATE_FORMAT = Utils.createNewSimpleDateFormat("MM/yy", null);

    public static final Creator<ClReissueCard> CREATOR = new Creator<ClReissueCard>() {
        @Override
        public ClReissueCard createFromParcel(Parcel in) {
            return new ClReissueCard(in);
        }

        @Override
        public ClReissueCard[] newArray(int size) {
            return new ClReissueCard[size];
        }
    };

    private CardOrderStatus stateSignature;
    @Bindable
    private String value;
    @Bindable
    private String name;
    @Bindable
    private String imageUri;
    @Bindable
    private String paySysImageUri;
    @Bindable
    private String paySystemName;
    @Bindable
    private String textColor;
    @Bindable
    private String cardNumberMasked;
    @Bindable
    private String cardDepartmentName = null;
    @Bindable
    private String cardDepartmentAddress = null;
    @Bindable
    private String contractNumber;
    @Bindable
    private String owner;

    private boolean canChange3D = false;
    private int additionalCardType = -1;
    private CardStatus cardStatus;
    /**
     * Read from JSON with a default of 0 when expireDate is absent.
     */
    private long expireDate = 0; // expire date in ms


    /**
     * Must read in the same order as writeToParcel. An enum's null value, written for an UNKNOWN
     * constant, is read back and mapped to UNKNOWN again by getByValue.
     */
    protected ClReissueCard(Parcel in) {
        super(in);
        stateSignature = CardOrderStatus.getByValue(in.readString());
        value = in.readString();
        name = in.readString();
        imageUri = in.readString();
        paySysImageUri = in.readString();
        paySystemName = in.readString();
        textColor = in.readString();
        cardNumberMasked = in.readString();
        canChange3D = in.readInt() != 0;
        additionalCardType = in.readInt();
        cardDepartmentName = in.readString();
        cardDepartmentAddress = in.readString();
        contractNumber = in.readString();
        owner = in.readString();
        cardStatus = CardStatus.getByValue(in.readString());
        expireDate = in.readLong();
    }

    /**
     * Every field is read with opt*, so no key is required. When cardType is missing or not an
     * object, value, name, imageUri, paySysImageUri, paySystemName and textColor stay null.
     */
    public ClReissueCard(JSONObject json, String idCardS) {
        super(json.optString("cardHash"), json.optInt("currency"), "", "", "", true, null, null, null);

        this.stateSignature = CardOrderStatus.getByValue(json.optString("stateSignature", null));

        JSONObject cardType = json.optJSONObject("cardType");
        if (cardType != null) {
            this.value = cardType.optString("value");
            this.name = cardType.optString("name");
            this.imageUri = cardType.optString("imageUri");
            this.paySysImageUri = cardType.optString("paySysImageUri");
            this.paySystemName = cardType.optString("paySystemName");
            this.textColor = cardType.optString("textColor");
        }

        // optString without a default gives "" for an absent key, so these fields end up "" here
        // rather than keeping their null initializer.
        this.cardDepartmentName = json.optString("cardDepartmentName");
        this.cardDepartmentAddress = json.optString("cardDepartmentAddress");
        this.contractNumber = idCardS;

        // owner and cardNumberMasked default to "" and are trimmed, so surrounding whitespace from
        // the server is dropped.
        this.owner = json.optString("owner", "").trim();
        this.cardStatus = CardStatus.getByValue(json.optString("cardStatus", null));
        this.cardNumberMasked = json.optString("cardNumberMasked", "").trim();
        this.canChange3D = json.optBoolean("canChange3D", false);
        this.additionalCardType = json.optInt("additionalCardType", -1);
        this.expireDate = json.optLong("expireDate", 0);
    }

    public CardOrderStatus getCardOrderStatus() {
        return stateSignature;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getDepartmentName() {
        return cardDepartmentName;
    }

    public String getDepartmentAddress() {
        return cardDepartmentAddress;
    }

    /**
     * Uses the base product name when it is non-empty, and otherwise falls back to the card type
     * name from JSON.
     */
    @Override
    public String getProductName() {
        return (TextUtils.isEmpty(super.getProductName())) ? getName() : super.getProductName();
    }

    @Override
    public String getFullName() {
        return getName();
    }

    @Override
    public String getImgUrl() {
        return imageUri;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    /**
     * Returns the contract number supplied to the constructor, so any code that looks this object
     * up by id uses that value and not cardHash.
     */
    @Override
    public String getId() {
        return getContractNumber();
    }

    /**
     * The write order is the contract for ClReissueCard(Parcel). The two enums are written as
     * their string values; the UNKNOWN constants write null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.stateSignature.getValue());
        dest.writeString(this.value);
        dest.writeString(this.name);
        dest.writeString(this.imageUri);
        dest.writeString(this.paySysImageUri);
        dest.writeString(this.paySystemName);
        dest.writeString(this.textColor);
        dest.writeString(this.cardNumberMasked);
        // The boolean travels as an int, and the reader treats any non-zero value as true.
        dest.writeInt(canChange3D ? 1: 0);
        dest.writeInt(additionalCardType);
        dest.writeString(this.cardDepartmentName);
        dest.writeString(this.cardDepartmentAddress);
        dest.writeString(this.contractNumber);
        dest.writeString(this.owner);
        dest.writeString(this.cardStatus.getStatus());
        dest.writeLong(this.expireDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Maps the server's stateSignature string to an order stage. ORDER_STATUS_UNKNOWN carries null
     * and serves as the fallback.
     */
    public enum CardOrderStatus { // card order status
        ORDER_STATUS_UNKNOWN(null),
        ORDER_STATUS_PRODUCTION("CCRECEIVED"),
        ORDER_STATUS_READY("DORECEIVED");

        private final String STATUS;

        CardOrderStatus(String orderStatus) {
            STATUS = orderStatus;
        }

        public String getValue() {
            return STATUS;
        }

        /**
         * Looks for an exact, case-sensitive match among the constants with a non-null value. A
         * null or unmatched input gives ORDER_STATUS_UNKNOWN, never null.
         */
        public static CardOrderStatus getByValue(String value) {
            if (value != null) {
                for (CardOrderStatus orderStatus : CardOrderStatus.values()) {
                    if (orderStatus.getValue() != null && orderStatus.getValue().equals(value)) {
                        return orderStatus;
                    }
                }
            }
            return ORDER_STATUS_UNKNOWN;
        }
    }

    /**
     * Maps the server's cardStatus string. STATUS_UNKNOWN carries null and serves as the fallback.
     */
    public enum CardStatus {
        STATUS_UNKNOWN(null),
        STATUS_INACTIVE("INACTIVE"),
        STATUS_OPEN("OPEN");

        private final String STATUS;

        CardStatus(String status) {
            this.STATUS = status;
        }

        /**
         * Follows the same exact-match rule as CardOrderStatus.getByValue. A null or unmatched
         * input gives STATUS_UNKNOWN.
         */
        public static CardStatus getByValue(String value) {
            if (value != null) {
                for (CardStatus cardStatus : CardStatus.values()) {
                    if (cardStatus.getStatus() != null && cardStatus.getStatus().equals(value)) {
                        return cardStatus;
                    }
                }
            }
            return STATUS_UNKNOWN;
        }

        public String getStatus() {
            return STATUS;
        }
    }

    public String getOwner() {
        return owner;
    }

    public String getPaySystemName() {
        return paySystemName;
    }

    public CardOrderStatus getStateSignature() {
        return stateSignature;
    }

    public CardStatus getCardStatus() {
        return cardStatus;
    }

    public int getAdditionalCardType() {
        return additionalCardType;
    }

    public String getCardNumberMasked() {
        return cardNumberMasked;
    }

    public String getPaySysImageUri() {
        return paySysImageUri;
    }

    public String getTextColor() {
        return textColor;
    }

    public long getExpireDate() {
        return expireDate;
    }

    /**
     * Formats expireDate through EXPIRE_DATE_FORMAT; the stored value is in milliseconds.
     */
    public String getCardExpireStr() {
        return EXPIRE_DATE_FORMAT.format(new Date(expireDate));
    }
}
