/*
 * Models a deposit or current account for display and request building. The JSON constructor reads
 * the server fields into flags, dates and rates, and the parcel constructor and writeToParcel
 * carry the same fields between components. Bindable getters turn the epoch-millisecond dates and
 * the rate into display strings through one shared day.month.year formatter. The statement list
 * and its period bounds are set only through setters and are not written to the parcel, so a
 * parcel copy comes back with them reset to their defaults. getMap adds account-specific request
 * parameters to the user's map.
 */
package com.pelvolin.solutionbank.classes_bank_obj;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ClDeposit extends ClBaseBankObj implements Parcelable {

    /**
     * Shared by every date getter here; an epoch-millisecond value is formatted in day.month.year
     * form.
     */
    private static final SimpleDateFormat format = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);

    public static final Creator<ClDeposit> CREATOR = new Creator<ClDeposit>() {
        @Override
        public ClDeposit createFromParcel(Parcel in) {
            return new ClDeposit(in);
        }

        @Override
        public ClDeposit[] newArray(int size) {
            return new ClDeposit[size];
        }
    };

    /**
     * Read from and written to the parcel, but no other code in this class assigns it, so an
     * object built from JSON keeps 0.
     */
    private double rate = 0;
    /**
     * Together with dtEndD, holds the period for the statement list; both are set only by the
     * setters below.
     */
    private long dtFromD = 0;
    private long dtEndD = 0;
    private List<ClCardVypiska> arrDepositVypiska = null;
    private String typeName = null;
    private long dtOpen;
    private long dtClose;
    private String accountNumber;
    private boolean isCurrentAccount;
    private boolean bare;
    private boolean canRefillSameCurrency = false;
    private boolean canOnlineWithdrawPercentsToAnotherAccountWithSameCurrency = false;
    private boolean canOnlineWithdrawPercentsToCardWithSameCurrency = false;
    private boolean canClose = false;
    private boolean canCloseSameCurrency = false;
    /**
     * Set to -1 when the JSON omits plannedEndDate, so -1 means that no planned end date was
     * supplied.
     */
    private long plannedEndDate;

    private boolean canRefill;
    private double interestRate;
    private String productCode;
    private String ibanNum;
    private boolean canSell;

    /**
     * The read order must match writeToParcel exactly: the base fields first, then each field in
     * the same sequence. Booleans travel as a single byte where 1 means true.
     */
    protected ClDeposit(Parcel in) {
        super(in);
        rate = in.readDouble();
        dtOpen = in.readLong();
        dtClose = in.readLong();
        typeName = in.readString();
        accountNumber = in.readString();
        isCurrentAccount = in.readByte() == 1;
        bare = in.readByte() == 1;
        canRefill = in.readByte() == 1;
        plannedEndDate = in.readLong();
        interestRate = in.readDouble();
        productCode = in.readString();
        ibanNum = in.readString();
        canRefillSameCurrency = in.readByte() == 1;
        canOnlineWithdrawPercentsToAnotherAccountWithSameCurrency = in.readByte() == 1;
        canOnlineWithdrawPercentsToCardWithSameCurrency = in.readByte() == 1;
        canSell = in.readByte() == 1;
        canClose = in.readByte() == 1;
        canCloseSameCurrency = in.readByte() == 1;
    }

    /**
     * internalAccountId, currency, balanceAmount and openDate are read with get*, so a missing one
     * throws JSONException. Every other field uses opt*, so a missing value falls back to the
     * default of its opt* call. A missing personalizedName is passed on as null.
     */
    public ClDeposit(JSONObject jsonObject, boolean isCurrentAccount) throws JSONException {
        super(jsonObject.getString("internalAccountId"),
                jsonObject.getInt("currency"),
                jsonObject.has("personalizedName") ? jsonObject.getString("personalizedName") : null,
                jsonObject.getDouble("balanceAmount"),
                jsonObject.optString("contractId"),
                jsonObject.optString("productName", ""),
                jsonObject.optString("bankCode"),
                jsonObject.optString("rkcCode"),
                jsonObject.optString("accountType")
        );

        this.dtOpen = jsonObject.getLong("openDate");
        // optLong gives 0 when endDate is absent, and the date string getters treat 0 as "no
        // date".
        this.dtClose = jsonObject.optLong("endDate");
        this.accountNumber = jsonObject.optString("accountNumber");
        // optDouble gives NaN when interestRate is absent.
        this.interestRate = jsonObject.optDouble("interestRate");
        this.isCurrentAccount = isCurrentAccount;
        this.canRefill = jsonObject.optBoolean("canRefill");
        this.productCode = jsonObject.optString("productCode");
        this.ibanNum = jsonObject.optString("ibanNum");
        this.bare = jsonObject.optBoolean("bare");
        this.canRefillSameCurrency = jsonObject.optBoolean("canRefillSameCurrency");
        this.canOnlineWithdrawPercentsToAnotherAccountWithSameCurrency = jsonObject.optBoolean("canOnlineWithdrawPercentsToAnotherAccountWithSameCurrency");
        this.canOnlineWithdrawPercentsToCardWithSameCurrency = jsonObject.optBoolean("canOnlineWithdrawPercentsToCardWithSameCurrency");
        this.canSell = jsonObject.optBoolean("canSell");

        this.canClose = jsonObject.optBoolean("canClose");
        this.canCloseSameCurrency = jsonObject.optBoolean("canCloseSameCurrency");

        plannedEndDate = jsonObject.optLong("plannedEndDate", -1);

    }

    @Bindable
    public boolean isCanRefill() {
        return canRefill;
    }

    public String getProductCode() {
        return productCode;
    }

    public long getDtOpen() {
        return dtOpen;
    }

    /**
     * Prefers the user-given name and falls back to the product name when myName is null or empty.
     * The literal strings "null" and "NULL" are treated as missing. For example, with myName empty
     * and productName "NULL", the result is "".
     */
    @Override
    @Bindable
    public String getFullName() {
        String name;
        if (TextUtils.isEmpty(myName)) {
            name = getProductName();
        } else {
            name = myName;
        }

        if (name == null || name.equals("null") || name.equals("NULL")) {
            return "";
        } else {
            return name;
        }
    }

    @Override
    @Bindable
    public String getMyName() {
        return myName;
    }

    @Bindable
    public String getIban() {
        return ibanNum;
    }

    /**
     * The write order is the contract that ClDeposit(Parcel) reads back. Adding a field means
     * inserting it at the same position in both methods. dtFromD, dtEndD and arrDepositVypiska are
     * not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(rate);
        dest.writeLong(dtOpen);
        dest.writeLong(dtClose);
        dest.writeString(typeName);
        dest.writeString(accountNumber);
        dest.writeByte((byte) (isCurrentAccount ? 1 : 0));
        dest.writeByte((byte) (bare ? 1 : 0));
        dest.writeByte((byte) (canRefill ? 1 : 0));
        dest.writeLong(plannedEndDate);
        dest.writeDouble(interestRate);
        dest.writeString(productCode);
        dest.writeString(ibanNum);
        dest.writeByte((byte) (canRefillSameCurrency ? 1 : 0));
        dest.writeByte((byte) (canOnlineWithdrawPercentsToAnotherAccountWithSameCurrency ? 1 : 0));
        dest.writeByte((byte) (canOnlineWithdrawPercentsToCardWithSameCurrency ? 1 : 0));
        dest.writeByte((byte) (canSell ? 1 : 0));
        dest.writeByte((byte) (canClose ? 1 : 0));
        dest.writeByte((byte) (canCloseSameCurrency ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }



    public long getDtClose() {
        return dtClose;
    }

    public List<ClCardVypiska> getArrDepositVypiska() {
        return arrDepositVypiska;
    }

    public void setArrDepositVypiska(List<ClCardVypiska> arrDepositVypiska) {
        this.arrDepositVypiska = arrDepositVypiska;
    }

    public long getDtFromD() {
        return dtFromD;
    }

    public void setDtFromD(long dtFromD) {
        this.dtFromD = dtFromD;
    }

    public long getDtEndD() {
        return dtEndD;
    }

    public void setDtEndD(long dtEndD) {
        this.dtEndD = dtEndD;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public boolean isCanSell() {
        return canSell;
    }

    public boolean isCurrentAccount() {
        return isCurrentAccount;
    }

    public long getPlannedEndDate() {
        return plannedEndDate;
    }

    @Bindable
    public String getinterestRateString() {
        return Utils.formatCurrency(interestRate, "%");
    }

    /**
     * Any close date at or below 0 counts as unset and yields an empty string.
     */
    @Bindable
    public String getDtCloseString() {
        if (dtClose > 0) {
            return format.format(dtClose);
        }
        return "";
    }

    @Bindable
    public String getDtOpenString() {
        if (dtOpen > 0) {
            return format.format(dtOpen);
        }
        return "";
    }

    /**
     * Shows the close date when one is set, and otherwise the open date. Gives "" when neither is
     * positive.
     */
    @Bindable
    public String getDtString() {
        if (dtClose > 0) {
            if (dtClose > 0) {
                return format.format(dtClose);
            }
        } else {
            if (dtOpen > 0) {
                return format.format(dtOpen);
            }
        }
        return "";
    }

    /**
     * True exactly when getDtString shows the close date, not the open date.
     */
    @Bindable
    public boolean isDateShow() {
        return dtClose > 0;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setBare(boolean bare) {
        this.bare = bare;
    }

    public boolean isBare() {
        return bare;
    }

    /**
     * Counts as not activated only when the account is flagged bare and its amount is exactly 0.
     */
    public boolean isNotActivated() {
        return isBare() && getAmount() == 0;
    }

    /**
     * Adds TimeUnit.DAYS.toMillis(5) = 432000000 ms to the open time and formats the result. With
     * dtOpen 0, the result is the formatted date five days after the epoch.
     */
    public String getActivationEndDate() {
        long date = dtOpen;
        date = date + TimeUnit.DAYS.toMillis(5);

        return format.format(new Date(date));
    }

    public boolean isCanRefillSameCurrency() {
        return canRefillSameCurrency;
    }

    public boolean isCanOnlineWithdrawPercentsToAnotherAccountWithSameCurrency() {
        return canOnlineWithdrawPercentsToAnotherAccountWithSameCurrency;
    }

    public boolean isCanOnlineWithdrawPercentsToCardWithSameCurrency() {
        return canOnlineWithdrawPercentsToCardWithSameCurrency;
    }

    public boolean isCanClose() {
        return canClose;
    }

    public boolean isCanCloseSameCurrency() {
        return canCloseSameCurrency;
    }

    /**
     * Starts from the map returned by user.getMap() and adds the numeric currency code. It also
     * wraps the account id in ClientId and AuthClientId XML fragments with IdType "ACCOUNT".
     * RequestType is added only when story is non-null.
     */
    @Override
    public Map<String, String> getMap(ClUser user, String story) {
        Map<String, String> for_pars = user.getMap();
        for_pars.put("Currency", String.valueOf(currency.getCode()));
        for_pars.put("ClientId", "<ClientId IdType=\"ACCOUNT\">" + id + "</ClientId>");
        for_pars.put("AuthClientId", "<AuthClientId IdType=\"ACCOUNT\">" + id + "</AuthClientId>");
        if (story != null)
            for_pars.put("RequestType", story);

        return for_pars;
    }
}
