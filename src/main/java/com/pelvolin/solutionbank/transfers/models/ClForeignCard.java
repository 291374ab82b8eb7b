/*
 * Wraps another client's card as a ClCard, so transfer screens can handle it like an own card. The
 * public constructor maps the incoming card JSON and a phone number onto a fixed JSONObject
 * layout, which the private constructor passes to ClCard. Parceling is left entirely to ClCard,
 * and CREATOR rebuilds this subtype.
 */
package com.pelvolin.solutionbank.transfers.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.classes_bank_obj.ClCard;

import org.json.JSONException;
import org.json.JSONObject;

public class ClForeignCard extends ClCard implements Parcelable {

    private ClForeignCard(String cardHash, int currency, String personalizedName, String contractId, String productName, String maskedCardNumber) throws JSONException {
        // org.json removes a key when it is put with a null value, so bankCode, rkcCode and a null
        // personalizedName end up absent rather than holding JSON null.
        super(new JSONObject()
                .put("cardHash", cardHash)
                .put("currency", currency)
                .put("personalizedName", personalizedName)
                .put("contractId", contractId)
                .put("productName", productName)
                .put("bankCode", null)
                .put("rkcCode", null)
                .put("accountType", "foreign")
                .put("cardNumberMasked", maskedCardNumber)
                .put("expireDate", 0L)
                .put("cardType", new JSONObject())
                .put("retailCardId", "0")
                , contractId);
    }

    public ClForeignCard(JSONObject cardObject, String phoneNum) throws JSONException {
        // The phone number goes in as contractId, which is also the second ClCard argument. A
        // missing currencyCode gives 0 and a missing mask gives an empty string.
        this(
                cardObject.optString("cardHash", ""),
                cardObject.optInt("currencyCode", 0),
                null,
                phoneNum,
                "",
                cardObject.optString("maskedCardNumber", "")
        );
    }

    @Override
    public String getFullName() {
        return getcMaskedNumber();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected ClForeignCard(Parcel in) {
        super(in);
    }

    public static final Creator<ClForeignCard> CREATOR = new Creator<ClForeignCard>() {
        @Override
        public ClForeignCard createFromParcel(Parcel in) {
            return new ClForeignCard(in);
        }

        @Override
        public ClForeignCard[] newArray(int size) {
            return new ClForeignCard[size];
        }
    };
}
