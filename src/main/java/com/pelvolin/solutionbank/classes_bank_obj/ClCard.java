/*
 * Models one bank card, built either from a server JSON object or from a Parcel, with its masked
 * number, expiry, images, premium tier, status and feature flags. The JSON constructor picks
 * display names through fallback chains and clamps the premium id, while the Parcel constructor
 * must read fields in exactly the order writeToParcel writes them, after the base class's own
 * fields. setAmount and resetAmount toggle balState, which decides whether getAmountString and
 * getWidgetData show a balance. getFullCardNumber merges cardNumPart digits into the '*' slots of
 * the masked number and caches the result, and getCardNumParts splits that cached string for the
 * four bindable group getters.
 */
package com.pelvolin.solutionbank.classes_bank_obj;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClCard extends ClBaseBankObj implements Parcelable {
    private boolean isNfcPay = false;
    private boolean isNfcBasePay = false;
    /**
     * Stays -1 unless setIdx is called, and is exported only as "_idx" in getWidgetData.
     */
    private int idx = -1;
    private PremiumType premiumType = PremiumType.NOT_PREMIUM;
    private String cardNumPart;
    /**
     * False until setAmount runs, so a freshly built card shows a placeholder instead of a
     * balance.
     */
    private boolean balState = false;
    private List<ClCardVypiska> arrVypiska = null;
    private long dtFromV = 0L, dtEndV = 0L;
    private String dateFrom = null, dateTo = null;
    private String cMaskedNumber;
    private String ibanNum;
    /**
     * Month and two-digit year with a slash, used by getExpDt; sdf2 below is the same pattern
     * without the slash, used by getExpDt2.
     */
    private static SimpleDateFormat sdf = Utils.createNewSimpleDateFormat("MM/yy", null); //Validity period
    private static SimpleDateFormat sdf2 = Utils.createNewSimpleDateFormat("MMyy", null);
    private String contractNumber;
    private String beneficiaryName;
    /**
     * Expiry as a millisecond value from "expireDate"; getExpDt formats it only when it is
     * positive.
     */
    private long cardDt;
    private String textColor;
    private String strExpDate;
    private String strMaskedNum;
    private String cardName;
    private String cardDesignName;
    @Bindable
    private String imgUrl;
    @Bindable
    private String paySysUrl;
    /**
     * Defaults to -1 when the JSON lacks the field, and isExpired treats that -1 like any count of
     * 30 or less.
     */
    private int expDateCountDay;
    private long sId;
    private boolean isVirtual;
    private boolean canChangeSmsNotification;

    /**
     * Read by getExpDt only when cardDt is not positive.
     */
    public void setStrExpDate(String strExpDate) {
        this.strExpDate = strExpDate;
    }

    public void setStrMaskedNum(String strMaskedNum) {
        // Stores into cMaskedNumber, which getcMaskedNumber, isThis and getFullCardNumber read.
        this.cMaskedNumber = strMaskedNum;
    }

    public void setCardName(String strName) {
        this.cardName = strName;
    }

    private boolean credit;
    private boolean canChange3D;
    private String status;
    private String fullCardNumber;
    private String[] cardNumParts;
    private String paySystemName;
    private String retailCardId;
    /**
     * Nullable; when either card has null, CARD_COMPARATOR falls back to days before expiry.
     */
    private Integer orderIndex;

    public ClCard(String cNumber, int cCurrency, String myCardName, String contractId, String productName, boolean visible, String bankCode, String rkcCode, String accountType) {
        super(cNumber, cCurrency, myCardName, contractId, productName, visible, bankCode, rkcCode, accountType);
    }

    /**
     * Requires the keys "cardHash", "cardNumberMasked", "expireDate" and "cardType", or a
     * JSONException is thrown. The base name is personalizedName, else cardDesignName, else
     * cardType.name, and visibility is looked up in preferences by the card hash. idCardS becomes
     * contractNumber.
     */
    public ClCard(JSONObject obj, String idCardS) throws JSONException {
        super(obj.getString("cardHash"),
                obj.optInt("currency"),
                // personalized name, then design name, then card type name
                obj.optString("personalizedName").isEmpty()
                        ? obj.optString("cardDesignName").isEmpty()
                        ? obj.getJSONObject("cardType").optString("name")
                        : obj.optString("cardDesignName")
                        : obj.optString("personalizedName"),
                obj.optString("contractId"),
                obj.optString("productName", ""),
                PreferencesManager.getInstance().isCardVisible(obj.getString("cardHash")),
                obj.optString("bankCode"),
                obj.optString("rkcCode"),
                obj.optString("accountType"));
        if (obj.has("cardDesignName"))
            this.cardDesignName = obj.getString("cardDesignName");
        if(obj.has("orderIndex"))
            this.orderIndex = obj.getInt("orderIndex");
        // A missing "retailCardId" leaves the id as "0" instead of failing the whole card.
        try {
            this.retailCardId = obj.getString("retailCardId");
        } catch (JSONException e) {
            this.retailCardId = "0";
        }
        // Starts at "0", so isValid returns true until setUnValid is called.
        this.status = "0";
        this.cMaskedNumber = obj.getString("cardNumberMasked");
        this.credit = obj.optBoolean("credit", false);

        this.beneficiaryName = obj.optString("owner");
        this.cardDt = obj.getLong("expireDate");
        this.contractNumber = idCardS;
        this.expDateCountDay = obj.optInt("numberDaysBeforeCardExpiry", -1);
        this.canChange3D = obj.optBoolean("canChange3D", true);
        final JSONObject o1 = obj.getJSONObject("cardType");
        // Unlike the base name, this skips personalizedName: it is the design name, else the card
        // type name, and getFullName uses it only when myName is empty.
        this.cardName = obj.optString("cardDesignName");
        if (cardName.isEmpty()) {
            this.cardName = o1.optString("name");
        }

        this.imgUrl = o1.optString("imageUri");
        this.paySysUrl = o1.optString("paySysImageUri");
        // Ids past the enum end collapse to NOT_PREMIUM; with three values, an id of 3 becomes 0.
        int premiumTypeId = o1.optInt("premiumType", 0);
        if (premiumTypeId >= PremiumType.values().length) {
            premiumTypeId = 0;
        }
        this.premiumType = PremiumType.values()[premiumTypeId];
        this.paySystemName = o1.optString("paySystemName", "");
        this.isVirtual = obj.optBoolean("virtual", false);
        this.canChangeSmsNotification = obj.optBoolean("canChangeSmsNotification", false);


        initWidgetFlag();
    }

    public void setNfcPay(boolean nfcPay) {
        isNfcPay = nfcPay;
    }

    public boolean getNfcPay() {
        return isNfcPay;
    }

    public void setNfcBasePay(boolean nfcBasePay) {
        isNfcBasePay = nfcBasePay;
    }

    public boolean getNfcBasePay() {
        return isNfcBasePay;
    }

    public long getsId() {
        return sId;
    }

    public void setsId(long sId) {
        this.sId = sId;
    }

    /**
     * Each read mirrors writeToParcel: booleans are bytes for some fields and ints for others, and
     * each is decoded with its writer's width, so changing one side alone shifts every later
     * field.
     */
    protected ClCard(Parcel in) {
        super(in);
        cMaskedNumber = in.readString();
        ibanNum = in.readString();
        contractNumber = in.readString();
        beneficiaryName = in.readString();
        cardDt = in.readLong();
        balState = in.readByte() != 0;
        textColor = in.readString();
        cardName = in.readString();
        imgUrl = in.readString();
        paySysUrl = in.readString();
        dateFrom = in.readString();
        dateTo = in.readString();
        expDateCountDay = in.readInt();
        sId = in.readLong();
        credit = in.readByte() == 1;
        isNfcPay = in.readByte() == 1;
        isNfcBasePay = in.readByte() == 1;
        canChange3D = in.readByte() == 1;
        status = in.readString();
        // Decoded by ordinal, so reordering PremiumType changes what existing parcels mean.
        premiumType = PremiumType.values()[in.readInt()];
        paySystemName = in.readString();
        idx = in.readInt();
        isVirtual = in.readInt() != 0;
        canChangeSmsNotification = in.readInt() != 0;
        cardNumPart = in.readString();
        retailCardId = in.readString();
        // readValue with a boxed Integer keeps a null orderIndex null instead of turning it into
        // 0.
        orderIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        cardDesignName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cMaskedNumber);
        dest.writeString(ibanNum);
        dest.writeString(contractNumber);
        dest.writeString(beneficiaryName);
        dest.writeLong(cardDt);
        dest.writeByte((byte) (balState ? 1 : 0));
        dest.writeString(textColor);
        dest.writeString(cardName);
        dest.writeString(imgUrl);
        dest.writeString(paySysUrl);
        dest.writeString(dateFrom);
        dest.writeString(dateTo);
        dest.writeInt(expDateCountDay);
        dest.writeLong(sId);
        dest.writeByte((byte) (credit ? 1 : 0));
        dest.writeByte((byte) (isNfcPay ? 1 : 0));
        dest.writeByte((byte) (isNfcBasePay ? 1 : 0));
        dest.writeByte((byte) (canChange3D ? 1 : 0));
        dest.writeString(status);
        dest.writeInt(premiumType.ordinal());
        dest.writeString(paySystemName);
        dest.writeInt(idx);
        dest.writeInt(isVirtual ? 1 : 0);
        dest.writeInt(canChangeSmsNotification ? 1 : 0);
        dest.writeString(cardNumPart);
        dest.writeString(retailCardId);
        dest.writeValue(orderIndex);
        dest.writeString(cardDesignName);
    }

    public boolean isBalState() {
        return balState;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public String getProductName() {
        // Falls back to the card name when the base product name is null or empty.
        return TextUtils.isEmpty(super.getProductName()) ? getCardName() : super.getProductName();
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardDesignName() {
        return cardDesignName;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    @Bindable
    public String getcMaskedNumber() {
        return cMaskedNumber;
    }

    @Bindable
    public String getcMaskedNumber2() {
        // Keeps the last five characters, so "4111********1234" gives "....*1234"; the masked
        // number must have at least five characters.
        return "...." + cMaskedNumber.substring(cMaskedNumber.length() - 5, cMaskedNumber.length());
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setRetailCardId(String retailCardId) {
        this.retailCardId = retailCardId;
    }

    public String getRetailCardId() {
        return retailCardId;
    }

    public long getCardDt() {
        return cardDt;
    }

    public List<ClCardVypiska> getArrVypiska() {
        return arrVypiska;
    }

    public void setArrVypiska(List<ClCardVypiska> arrVypiska) {
        this.arrVypiska = arrVypiska;
    }

    public long getDtFromV() {
        return dtFromV;
    }

    public void setDtFromV(long dtFromV) {
        this.dtFromV = dtFromV;
    }

    public long getDtEndV() {
        return dtEndV;
    }

    public void setDtEndV(long dtEndV) {
        this.dtEndV = dtEndV;
    }

    @Override
    public void setAmount(double amount) {
        super.setAmount(amount);
        // Marks the balance as known so getAmountString and getWidgetData report the amount.
        balState = true;
    }

    public void resetAmount() {
        // Resets both the amount and the flag, so the card shows the "... " placeholder again
        // until setAmount.
        amount = -1;
        balState = false;
    }

    @Override
    public String getFullName() {
        // Prefers the base name myName when it is non-empty, otherwise the design or type name.
        if (myName != null && !myName.isEmpty())
            return myName;
        return cardName;
    }

    @Override
    public Map<String, String> getMap(ClUser currentUser, String requestType) {
        // Extends the current user's map with the hash, the masked number and the currency code.
        // ClientId and AuthClientId wrap the hash in the same templated element, and RequestType
        // is added only when given.
        Map<String, String> mapToSend = currentUser.getMap();
        mapToSend.put("hash", id);
        mapToSend.put("masked_number", cMaskedNumber);
        mapToSend.put("Currency", String.valueOf(currency.getCode()));
        mapToSend.put("ClientId", "<ClientId IdType=\"MS\">#{" + id + "@[card_number]}</ClientId>");
        mapToSend.put("AuthClientId", "<AuthClientId IdType=\"MS\">#{" + id + "@[card_number]}</AuthClientId>");
        if (requestType != null)
            mapToSend.put("RequestType", requestType);
        return mapToSend;
    }

    @Override
    public String getAmountString() {
        // With no known balance this is "... " followed by the currency name instead of a
        // formatted amount.
        return balState ? Utils.formatCurrency(amount, currency.name()) : "... " + currency.name();
    }

    public int getExpDateCountDay() {
        return expDateCountDay;
    }

    public boolean isValid() {
        // Only "0" and "00" count as valid; null or any other value, such as the "1" from
        // setUnValid, marks the card blocked.
        return ("0".equals(status) || "00".equals(status));
    }

    public void setValid() {
        status = "0";
    }

    public void setUnValid() {
        status = "1";
    }

    public boolean isCredit() {
        return credit;
    }

    @Bindable
    public String getExpDt() {
        // A zero or negative cardDt falls back to the stored expiry text, which may be null.
        if (cardDt > 0)
            return sdf.format(cardDt);
        return strExpDate;
    }

    public String getExpDt2() {
        return sdf2.format(cardDt);
    }

    public boolean isExpired() {
        // Thirty days or fewer before expiry counts as expired, as does the -1 default for a
        // missing count.
        return expDateCountDay <= 30;
    }

    public boolean isThis(String card) {
        // Compares the first character plus the last four, ignoring case; masked
        // "4111********1234" matches "41234".
        return (this.cMaskedNumber.substring(0, 1) + this.cMaskedNumber.substring(this.cMaskedNumber.length() - 4)).equalsIgnoreCase(card);
    }

    public boolean isCanChange3D() {
        return canChange3D;
    }

    public String getCurrName() {
        if (currency == null)
            return null;
        return currency.name();
    }

    public PremiumType getPremiumType() {
        // The constant flag overrides the stored tier for every card.
        if (Constants.BLOCK_CARD_PREMIUM_FEATURES)
            return PremiumType.NOT_PREMIUM;
        return premiumType;
    }

    public String getIbanNum() {
        return ibanNum;
    }

    public void setIbanNum(String ibanNum) {
        this.ibanNum = ibanNum;
    }

    public String getPaySystemName() {
        return paySystemName;
    }

    public boolean isBelcard() {
        // Case-insensitive check that the payment system name contains the Cyrillic scheme name.
        return getPaySystemName().toUpperCase().contains("БЕЛКАРТ");
    }


    /**
     * Returns this so the index can be set while the card is being built.
     */
    public ClCard setIdx(int idx) {
        this.idx = idx;
        return this;
    }

    private int getIdx() {
        return this.idx;
    }

    @Bindable
    public boolean isVirtual() {
        return isVirtual;
    }

    public boolean isCanChangeSmsNotification() {
        return canChangeSmsNotification;
    }

    @Override
    public JSONObject getWidgetData() {
        try {
            return new JSONObject()
                    .put("_idx", this.getIdx())
                    .put("_id", this.getId())
                    .put("_url", this.getImgUrl())
                    .put("_type", this.getFullName())
                    .put("_masked", this.getcMaskedNumber())
                    .put("_date", this.getCardDt())
                    .put("_currency", this.getCurrency().getCode())
                    .put("_balance", this.isBalState() ? this.getAmount() : null)
                    .put("_block", !this.isValid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getStatus() {
        return status;
    }

    public void setCardDt(long cardDt) {
        this.cardDt = cardDt;
    }

    /**
     * When both cards have orderIndex, sorts by it in ascending order; otherwise more days before
     * expiry sorts first, so a card with 200 days precedes one with 10.
     */
    public static final Comparator<ClCard> CARD_COMPARATOR = (o1, o2) ->{
        if (o1.getOrderIndex() != null && o2.getOrderIndex() != null)
            return o1.getOrderIndex() - o2.getOrderIndex();
        return o2.getExpDateCountDay() - o1.getExpDateCountDay();
    };

    public void setCardNumPart(String cardNumPart) {
        // Null or empty input is ignored and keeps the previous part; otherwise all spaces are
        // stripped, e.g. "5678 9012" becomes "56789012".
        if(!TextUtils.isEmpty(cardNumPart))
            this.cardNumPart = cardNumPart.replace(" ", "").trim();
    }

    @Bindable
    public String getFullCardNumber() {
        // Computed once and cached, so a later setCardNumPart does not change an already built
        // number.
        if(fullCardNumber == null) {
            StringBuilder s = new StringBuilder();
            // Each '*' takes the next digit of cardNumPart in turn; masked "4111 **** **** 1234"
            // with part "56789012" gives "4111 5678 9012 1234".
            if (!TextUtils.isEmpty(cardNumPart) && !TextUtils.isEmpty(getcMaskedNumber())) {
                // fill the '*' positions of the masked number with the known digits
                int stepCard = 0;
                for (char c : getcMaskedNumber().toCharArray()) {
                    if (Character.compare(c, '*') == 0) {
                        // If the digits run out before the stars do, the masked number is returned
                        // and nothing is cached, so the merge is tried again on the next call.
                        if(stepCard >= cardNumPart.length()) return getcMaskedNumber();
                        c = cardNumPart.charAt(stepCard);
                        stepCard++;
                    }
                    s.append(c);
                }
            } else
                fullCardNumber = cardNumPart;
            fullCardNumber = s.toString();
        }

        return fullCardNumber;
    }


    @Bindable
    public String getCardNumPart1() {
        // Each group getter returns null when the number has fewer space-separated groups than its
        // position.
        if(getCardNumParts().length > 0)
            return getCardNumParts()[0];
        return null;
    }

    @Bindable
    public String getCardNumPart2() {
        if(getCardNumParts().length > 1)
            return getCardNumParts()[1];
        return null;
    }

    @Bindable
    public String getCardNumPart3() {
        final String[] parts = getCardNumParts();
        if(parts.length > 2)
            return parts[2];
        return null;
    }

    @Bindable
    public String getCardNumPart4() {
        if(getCardNumParts().length > 3)
            return getCardNumParts()[3];
        return null;
    }

    public String[] getCardNumParts() {
        // Split on single spaces and cached; a number without spaces yields one group, so only
        // getCardNumPart1 returns a value.
        if(this.cardNumParts == null){
            if(this.getFullCardNumber() != null)
                this.cardNumParts = this.getFullCardNumber().split("[ ]");
            else
                this.cardNumParts = new String[0];
        }

        return this.cardNumParts;
    }

    public String getPaySysUrl() {
        return paySysUrl;
    }

    @Bindable
    @Override
    public String getId() {
        return super.getId();
    }

    /**
     * The order is fixed because JSON ids and parcel ordinals both index values().
     */
    public enum PremiumType {
        NOT_PREMIUM, PREMIUM_GOLD, PREMIUM_SILVER
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    /**
     * Rebuilds cards through the Parcel constructor, which must stay in step with writeToParcel.
     */
    public static final Parcelable.Creator<ClCard> CREATOR = new Parcelable.Creator<ClCard>() {
        @Override
        public ClCard createFromParcel(Parcel in) {
            return new ClCard(in);
        }

        @Override
        public ClCard[] newArray(int size) {
            return new ClCard[size];
        }
    };

    /**
     * Maps numeric reissue cause codes to named values, with UNKNOWN as the -1 fallback.
     */
    public enum CardReissueCause {
        UNKNOWN(-1),
        BROKEN(29),
        PIN_LOST(77);

        private final int CAUSE_CODE;

        CardReissueCause(int i) {
            this.CAUSE_CODE = i;
        }

        /**
         * This overload takes an int code, not a name; any code not listed, including -1, returns
         * UNKNOWN.
         */
        public static CardReissueCause valueOf(int code) {
            for (CardReissueCause r : values()) {
                if (r.getCode() == code) return r;
            }
            return UNKNOWN;
        }

        public int getCode() {
            return this.CAUSE_CODE;
        }
    }
}
