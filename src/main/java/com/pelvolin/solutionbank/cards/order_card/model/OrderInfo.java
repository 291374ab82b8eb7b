/*
 * Holds the state of one card order as it moves between screens, and flattens itself into an
 * Android Parcel so it can be passed between components. The public constructor takes the order's
 * attributes as a JSON array string and pulls the code word out of it at once. Bank divisions are
 * parsed from the same string only when first requested. Payment password, product code, currency
 * and contract data arrive later through setters as the flow goes on. The parcel constructor and
 * writeToParcel must read and write the same fields in the same order.
 */
package com.pelvolin.solutionbank.cards.order_card.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.deposits.BankDivisionModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo implements Parcelable {
    private int type;
    private String cardId;
    private String cardAccId;
    private String orderJson;
    private String payPass;
    private String productCode;
    private int currencyCode;
    /**
     * Defaults to -1, while currencyCode defaults to 0; the -1 is written and read like any other
     * value, so it survives a parcel round trip.
     */
    private int currencyForOpenNewAccount = -1;
    private String contractNumber;
    private String contractKind;
    /**
     * Not written to the parcel, so after unparcelling it is null and getBankDivisions rebuilds it
     * from orderJson.
     */
    private List<BankDivisionModel> bankDivisions;

    OrderCardType orderCardType;
    private ValueRestriction reason;
    private OrderCardFilial orderCardFilial;

    private String codeWord;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one side must
     * go in at the same position on the other, or every later value is read from the wrong slot.
     * Unlike the public constructor it does not reparse orderJson, because codeWord is restored
     * directly.
     */
    protected OrderInfo(Parcel in) {
        cardId = in.readString();
        cardAccId = in.readString();
        type = in.readInt();
        orderCardType = in.readParcelable(OrderCardType.class.getClassLoader());
        orderJson = in.readString();
        reason = in.readParcelable(ValueRestriction.class.getClassLoader());
        orderCardFilial = in.readParcelable(OrderCardFilial.class.getClassLoader());
        payPass = in.readString();
        productCode = in.readString();
        currencyCode = in.readInt();
        codeWord = in.readString();
        contractNumber = in.readString();
        contractKind = in.readString();
        currencyForOpenNewAccount = in.readInt();
    }

    /**
     * orderJson must already hold a JSON array of attribute objects. If parsing fails, the
     * exception is only logged and codeWord stays null.
     */
    public OrderInfo(String cardId, String cardAccId, int type, OrderCardType orderCardType, String orderJson) {
        this.cardId = cardId;
        this.cardAccId = cardAccId;
        this.type = type;
        this.orderCardType = orderCardType;
        this.orderJson = orderJson;

        initCodeWord();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardId);
        dest.writeString(cardAccId);
        dest.writeInt(type);
        dest.writeParcelable(orderCardType, flags);
        dest.writeString(orderJson);
        dest.writeParcelable(reason, flags);
        dest.writeParcelable(orderCardFilial,flags);
        dest.writeString(payPass);
        dest.writeString(productCode);
        dest.writeInt(currencyCode);
        dest.writeString(codeWord);
        dest.writeString(contractNumber);
        dest.writeString(contractKind);
        dest.writeInt(currencyForOpenNewAccount);
    }

    public final static Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public String getCardId() {
        return cardId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OrderCardType getOrderCardType() {
        return orderCardType;
    }

    public void setOrderCardType(OrderCardType orderCardType) {
        this.orderCardType = orderCardType;
    }

    public String getOrderJson() {
        return orderJson;
    }

    public void setOrderJson(String orderJson) {
        this.orderJson = orderJson;
    }

    public ValueRestriction getReason() {
        return reason;
    }

    public void setReason(ValueRestriction reason) {
        this.reason = reason;
    }

    public OrderCardFilial getOrderCardFilial() {
        return orderCardFilial;
    }

    public void setOrderCardFilial(OrderCardFilial orderCardFilial) {
        this.orderCardFilial = orderCardFilial;
    }

    public String getPayPass() {
        return payPass;
    }

    public void setPayPass(String payPass) {
        this.payPass = payPass;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getCardAccId() {
        return cardAccId;
    }

    public void setCurrencyCode(int currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getCurrencyCode() {
        return currencyCode;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractKind(String contractKind) {
        this.contractKind = contractKind;
    }

    public String getContractKind() {
        return contractKind;
    }

    /**
     * Stores the attributeValue of the first object whose attributeCode equals CODEWORD, ignoring
     * case, or an empty string if that object has no value. If no such attribute exists, codeWord
     * stays null, so null and empty mean different things here.
     */
    private void initCodeWord() {
        try {
            JSONArray params = new JSONArray(getOrderJson());
            JSONObject objParam;
            String attributeCode;
            for (int i = 0; i < params.length(); i++) {
                objParam = params.optJSONObject(i);
                // optString returns an empty string for an absent key, so the comparison below
                // never sees null.
                attributeCode = objParam.optString("attributeCode");
                if ("CODEWORD".equalsIgnoreCase(attributeCode)) {
                    codeWord = objParam.optString("attributeValue", "");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCodeWord() {
        return codeWord;
    }

    /**
     * True for every type other than 0 and 1; for example, type 15 gives true and type 1 gives
     * false.
     */
    public boolean isCardReOrder() {
        return getType() != 0 && getType() != 1;
    }

    /**
     * Takes the valueRestrictions array of the first attribute whose code upper-cases to
     * CARDDEPID. Gson turns each element into an OrderCardFilial, which is wrapped in a
     * BankDivisionModel; elements that map to null are skipped. If orderJson does not parse, or no
     * such attribute or array exists, bankDivisions stays null.
     */
    private void initBankDivisions() {
        JSONArray params = null;
        try {
            params = new JSONArray(getOrderJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (params != null) {
            JSONArray jsonBranches = null;
            int i = 0;

            int jsonArrLength;
            for (jsonArrLength = params.length(); i < jsonArrLength; ++i) {
                JSONObject objParam = params.optJSONObject(i);
                // The null check skips non-object entries, and the empty default keeps an
                // attribute without a code from matching.
                if (objParam != null && "CARDDEPID".equals(objParam.optString("attributeCode", "").toUpperCase())) {
                    jsonBranches = objParam.optJSONArray("valueRestrictions");
                    break;
                }
            }
            if (jsonBranches != null) {
                bankDivisions = new ArrayList<>();
                i = 0;
                jsonArrLength = jsonBranches.length();
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();

                while (i < jsonArrLength) {
                    OrderCardFilial b = gson.fromJson(jsonBranches.optJSONObject(i).toString(), OrderCardFilial.class);
                    if (b != null) {
                        bankDivisions.add(new BankDivisionModel(b));
                    }
                    ++i;
                }
            }
        }
    }

    /**
     * Parsing is kept only when it produces a list; if there is no CARDDEPID array, this returns
     * null and every later call parses orderJson again.
     */
    public List<BankDivisionModel> getBankDivisions() {
        if (bankDivisions == null) {
            initBankDivisions();
        }
        return bankDivisions;
    }

    public int getCurrencyForOpenNewAccount() {
        return currencyForOpenNewAccount;
    }

    public void setCurrencyForOpenNewAccount(int currencyForOpenNewAccount) {
        this.currencyForOpenNewAccount = currencyForOpenNewAccount;
    }
}
