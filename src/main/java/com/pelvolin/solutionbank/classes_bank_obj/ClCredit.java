/*
 * Holds a credit built from a JSON object. The parent receives the base fields, then this class
 * reads the next payment, agreement and planned end dates, the initial amount, the status and a
 * raw paymentList string. The amount currently due is parsed lazily from paymentList and cached
 * until setPaymentList replaces the string. Statement entries and a date range are supplied later
 * through setters. Parcel reading and writing cover the same fields in the same order. The cached
 * payment values and the statement list are not parcelled, so after unparcelling they are
 * recomputed on demand or left null.
 */
package com.pelvolin.solutionbank.classes_bank_obj;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.enums.enumCurrency;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClCredit extends ClBaseBankObj implements Parcelable {

    private String rkcCode;
    private double nextPaymentAmount;
    private String accountType;
    private String name;
    private long agreementDate;
    private long dtClose;
    private String paymentList;
    private long dateNextPayment;
    private double amountInitial;
    private double amountLeft;
    private double nextPaymentInterestA;
    private long nextPaymentInterestD;
    private List<ClCardVypiska> arrCreditVypiska = null;
    private long dtFromD = 0;
    private long dtEndD = 0;
    private double nextPaymentPrincipalA;
    private long nextPaymentPrincipalD;
    private double pastDueInfo;
    private long plannedEndDate;
    private String accountStatus;
    /**
     * -1 means no full sum is known; isHasFullSum tests for exactly that value.
     */
    private double fullS = -1;
    /**
     * Holds the BYN code until a counted payment entry supplies its own currency.
     */
    private int mCurrentPaymentCurrency = enumCurrency.BYN.getCode();
    /**
     * Null means the due amount has not been computed since paymentList last changed.
     */
    private BigDecimal mCurrentPaymentAmount;

    public ClCredit(JSONObject oJSONCred) throws JSONException {
        // internalAccountId and currency are required and throw JSONException when missing; a
        // missing personalizedName gives null, and a missing residualAmount gives -1.
        super(oJSONCred.getString("internalAccountId"), oJSONCred.getInt("currency"),
                oJSONCred.has("personalizedName") ? oJSONCred.getString("personalizedName") :  null,
                oJSONCred.has("residualAmount") ? oJSONCred.getDouble("residualAmount") : -1,
                oJSONCred.optString("contractId"), oJSONCred.optString("productName", ""),
                oJSONCred.optString("bankCode"),
                oJSONCred.optString("rkcCode"), oJSONCred.optString("accountType"));

        // A nextPayment value that is not an object leaves the amount and date at 0.
        if(oJSONCred.has("nextPayment")) {
            JSONObject oJSNP = oJSONCred.optJSONObject("nextPayment");
            if(oJSNP!=null) {
                // optDouble without a fallback yields NaN when amount is missing.
                nextPaymentAmount = oJSNP.optDouble("amount");
                dateNextPayment = oJSNP.optLong("date", 0);
            }
        }

        rkcCode = oJSONCred.optString("rkcCode");

        agreementDate = oJSONCred.optLong("agreementDate");

        // amountInitial is required, so its absence aborts construction with JSONException.
        amountInitial = oJSONCred.getDouble("amountInitial");
        plannedEndDate = oJSONCred.optLong("plannedEndDate", 0);

        // Goes through the setter so the cached sum and currency are reset; a missing key gives an
        // empty string.
        setPaymentList(oJSONCred.optString("paymentList"));
        accountStatus = oJSONCred.optString("accountStatus", null);
    }

    protected ClCredit(Parcel in) {
        super(in);
        rkcCode = in.readString();
        nextPaymentAmount = in.readDouble();
        accountType = in.readString();
        name = in.readString();
        agreementDate = in.readLong();
        dtClose = in.readLong();
        paymentList = in.readString();
        dateNextPayment = in.readLong();
        amountInitial = in.readDouble();
        amountLeft = in.readDouble();
        nextPaymentInterestA = in.readDouble();
        nextPaymentInterestD = in.readLong();

        nextPaymentPrincipalA = in.readDouble();
        nextPaymentPrincipalD = in.readLong();
        pastDueInfo = in.readDouble();
        fullS = in.readDouble();

        plannedEndDate = in.readLong();
        accountStatus = in.readString();
    }

    public static final Creator<ClCredit> CREATOR = new Creator<ClCredit>() {
        @Override
        public ClCredit createFromParcel(Parcel in) {
            return new ClCredit(in);
        }

        @Override
        public ClCredit[] newArray(int size) {
            return new ClCredit[size];
        }
    };

    public long getAgreementDate() {
        return agreementDate;
    }

    public long getDtClose() {
        return dtClose;
    }

    public double getAmountInitial() {
        return amountInitial;
    }

    public long getDateNextPayment() {
        return dateNextPayment;
    }

    public String getName() {
        return name;
    }

    public String getFullName(Context context) {

        // A null or empty custom name falls back to the localized credit_number text followed by
        // the id.
        if(TextUtils.isEmpty(myName))
            return context.getString(R.string.credit_number) + " " + id;
        else
            return myName;
    }

    public List<ClCardVypiska> getArrCreditVypiska() {
        return arrCreditVypiska;
    }

    public void setArrCreditVypiska(List<ClCardVypiska> arrCreditVypiska) {
        this.arrCreditVypiska = arrCreditVypiska;
    }

    public long getDtEndD() {
        return dtEndD;
    }

    public void setDtEndD(long dtEndD) {
        this.dtEndD = dtEndD;
    }

    public long getDtFromD() {
        return dtFromD;
    }

    public void setDtFromD(long dtFromD) {
        this.dtFromD = dtFromD;
    }

    @Override
    public String getAccountType() {
        return accountType;
    }

    public double getNextPaymentAmount() {
        return nextPaymentAmount;
    }

    @Override
    public String getRkcCode() {
        return rkcCode;
    }

    @Override
    public String getId() {
        return super.getId();
    }

    public String getPaymentList() {
        return paymentList;
    }

    public long getPlannedEndDate() {
        return plannedEndDate;
    }

    public double getFullS() {
        return fullS;
    }

    public void setFullS(double fullS) {
        this.fullS = fullS;
    }

    public boolean isHasFullSum() {
        return getFullS() != -1;
    }

    public boolean showNotificationBell() {
        // The bell shows only when the summed due amount is positive.
        return getCurrentPaymentAmount() > 0;
    }

    public double getCurrentPaymentAmount() {

        // On first use, parses paymentList as a JSON array and skips any entry lacking amount or
        // currency. It sums the rest, rounding to 2 decimals half-up after each addition, e.g.
        // 10.005 becomes 10.01, and adding 5.1 gives 15.11.
        if (mCurrentPaymentAmount == null) {
            mCurrentPaymentAmount = BigDecimal.ZERO;

            try {
                JSONArray array = new JSONArray(getPaymentList());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);

                    if (object == null || !object.has("amount") || !object.has("currency"))
                        continue;

                    // The currency kept is that of the last counted entry, not a per-entry total.
                    mCurrentPaymentCurrency = object.optInt("currency");
                    mCurrentPaymentAmount = mCurrentPaymentAmount.add(BigDecimal.valueOf(object.optDouble("amount", 0))).setScale(2, RoundingMode.HALF_UP);
                }

            } catch (JSONException oE) {
                // On an unparsable string, such as the empty default, the sum stays zero and is
                // cached, so parsing is not retried until setPaymentList is called.
                oE.printStackTrace();
            }
        }

        return mCurrentPaymentAmount.doubleValue();
    }

    public void setPaymentList(String paymentList) {
        // Clearing the cache forces the next getCurrentPaymentAmount call to reparse the new list.
        this.mCurrentPaymentAmount = null;
        this.mCurrentPaymentCurrency = enumCurrency.BYN.getCode();
        this.paymentList = paymentList;
    }

    public int getCurrentPaymentCurrency() {
        // Until getCurrentPaymentAmount has run, this returns the BYN default rather than a parsed
        // currency.
        return mCurrentPaymentCurrency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order must match the Parcel constructor field for field; the payment cache, statement
        // list and date range are not written.
        super.writeToParcel(out, flags);
        out.writeString(rkcCode);
        out.writeDouble(nextPaymentAmount);
        out.writeString(accountType);
        out.writeString(name);
        out.writeLong(agreementDate);
        out.writeLong(dtClose);
        out.writeString(paymentList);
        out.writeLong(dateNextPayment);
        out.writeDouble(amountInitial);
        out.writeDouble(amountLeft);
        out.writeDouble(nextPaymentInterestA);
        out.writeLong(nextPaymentInterestD);

        out.writeDouble(nextPaymentPrincipalA);
        out.writeLong(nextPaymentPrincipalD);
        out.writeDouble(pastDueInfo);
        out.writeDouble(fullS);

        out.writeLong(plannedEndDate);
        out.writeString(accountStatus);
    }
}
