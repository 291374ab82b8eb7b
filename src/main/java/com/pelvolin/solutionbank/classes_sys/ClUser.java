/*
 * Holds a user profile that is built from a server JSON object plus a session token, pin and
 * device id, and is passed between Android components as a Parcelable. The JSON constructor fills
 * name, contact and auth fields, then walks a list of named mobile parameters into validation
 * patterns, links, an ERIP id and per-currency minimum sums. writeToParcel and the private Parcel
 * constructor must keep exactly the same field order. Other methods build display names and
 * request parameters, check a password with failure counters kept in PreferencesManager, and
 * compare the installed app version with server-supplied versions.
 */
package com.pelvolin.solutionbank.classes_sys;

import pelvolin.com.alsedacc.main.ModuleCC;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.collection.SparseArrayCompat;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.enums.AuthStatus;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClUser implements Parcelable {

    /**
     * Android finds this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * delegates to the private Parcel constructor.
     */
    public static final Creator<ClUser> CREATOR = new Creator<ClUser>() {
        @Override
        public ClUser createFromParcel(Parcel in) {
            return new ClUser(in);
        }

        @Override
        public ClUser[] newArray(int size) {
            return new ClUser[size];
        }
    };
    private String sessionToken;
    private String serviceId;
    private String phoneNumber = null;
    private String firstNameLat;
    private String lastNameLat;
    private String firstName;
    private String lastName;
    private String middleName;
    private String email;
    private String pin;
    private String deviceId;
    /**
     * Filled only from the EXCLUDEFROMTREE parameter, split on commas; stays null when that
     * parameter is absent or null.
     */
    private String[] arrUslugi = null;
    private String versionName;
    private String externalRnc;
    /**
     * Defaults to true and becomes false only when NO_PAYMENT_PASSWORD is present, not null and
     * equal to 1.
     */
    private boolean isPassExists = true;
    private boolean isSendSmsAuth = false;
    private boolean isHasQuick = false;
    private AuthStatus authStatus;
    private String codeword;
    private String passportNumber;
    private String lastIp;
    private String lastTime;
    private String validRegExpHintPass;
    private String passwordRegExp;
    private String androidVersion;
    private String lockAndroidVersion;
    private String validRegExpLogin;
    private String validRegExpHintPayPass;
    private String passwordPayRegExp;
    private String eripId;
    /**
     * Comes from NUMBERDAYSBEFORECARDEXPIRYALERT; stays 0 when that parameter is missing or null.
     */
    private int expDateNotifyDayPeriod = 0;
    private boolean mcNotification = true;
    /**
     * Maps a currency code from enumCurrency to the minimum sum for that currency; read by
     * isEmptyMinSumByCurrency and isCardArrayListEmpty.
     */
    private SparseArrayCompat<Double> mCardSparseArray = null;
    private String qiwiServiceId;
    private String forCharityServiceTreeId;
    private String depositReplenishmentLink1;
    private String accountReplenishmentLink1;
    private String cardReplenishmentLink1;
    private String confirmUrl;

    /**
     * JSON key for a parameter's value inside each MobileParam entry.
     */
    private static final String VALUE = "value";
    private static final String TERMINTAL_ID = "@{terminal_id_mb}";
    private static final String DITYPE = "9120";


    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; any change to one side must be
     * mirrored on the other, or every later field is read from the wrong slot.
     */
    private ClUser(Parcel in) {

        int size = in.readInt();

        // A size of 0 is written both for a null and for an empty array, so after unparcelling the
        // array stays null in either case.
        if (size > 0){
            mCardSparseArray = new SparseArrayCompat<>(size);
            for(int i = 0; i < size; i++){
                mCardSparseArray.put(in.readInt(), in.readDouble());
            }
        }

        confirmUrl = in.readString();
        sessionToken = in.readString();
        androidVersion = in.readString();
        lastName = in.readString();
        firstName = in.readString();
        middleName = in.readString();
        firstNameLat = in.readString();
        lastNameLat = in.readString();
        codeword = in.readString();
        passportNumber = in.readString();
        pin = in.readString();
        deviceId = in.readString();
        passwordPayRegExp = in.readString();
        validRegExpHintPayPass = in.readString();
        validRegExpLogin = in.readString();
        passwordRegExp = in.readString();
        validRegExpHintPass = in.readString();
        depositReplenishmentLink1 = in.readString();
        accountReplenishmentLink1 = in.readString();
        lastIp = in.readString();
        lastTime = in.readString();
        eripId = in.readString();
        phoneNumber = in.readString();
        versionName = in.readString();
        // Booleans travel as ints, where any nonzero value reads as true.
        isPassExists = in.readInt() != 0;
        isHasQuick = in.readInt() != 0;
        expDateNotifyDayPeriod = in.readInt();

        // A leading 1 or 0 flag tells whether a string array follows, which keeps null arrUslugi
        // distinct from an empty one.
        if (in.readInt() != 0){
            arrUslugi = in.createStringArray();
        }

        mcNotification = in.readInt() != 0;
        externalRnc = in.readString();
        qiwiServiceId = in.readString();
        forCharityServiceTreeId = in.readString();
        cardReplenishmentLink1 = in.readString();
    }

    /**
     * Any JSONException, for example a missing PASSPORT_NUMBER or a non-numeric HAS_QUICK_PAY, is
     * caught at the end, so every field assigned after the failing line keeps its default:
     * mcNotification stays true and mCardSparseArray stays null.
     */
    public ClUser(JSONObject obj, String sessionToken, String pin, String deviceId) {
        this.sessionToken = sessionToken;
        this.pin = pin;
        this.deviceId = deviceId;
        JSONObject tempObj;

        try {
            lastName = obj.has("LAST_NAME") ? obj.getString("LAST_NAME") : "";
            firstName = obj.has("FIRST_NAME") ? obj.getString("FIRST_NAME") : "";
            middleName = obj.has("MIDLE_NAME") ? obj.getString("MIDLE_NAME") : "";
            // optString returns the fallback "" when the key is missing; the has/getString form
            // used for the names does the same here.
            phoneNumber = obj.optString("MOBILE_PHONE", "");
            firstNameLat = obj.optString("LAT_FIRST_NAME", "");
            lastNameLat = obj.optString("LAT_LAST_NAME", "");
            codeword = obj.optString("CODE_WORD", "");
            externalRnc = obj.optString("EXTERNAL_RNC", "");
            email = obj.has("EMAIL") ? obj.getString("EMAIL") : "";
            // getInt is reached only after the null check; a value other than 1 leaves
            // isPassExists at true.
            if (obj.has("NO_PAYMENT_PASSWORD") && !obj.isNull("NO_PAYMENT_PASSWORD"))
                if (obj.getInt("NO_PAYMENT_PASSWORD") == 1)
                    isPassExists = false;

            if (obj.has("HAS_QUICK_PAY")) {
                if (obj.getInt("HAS_QUICK_PAY") == 1) {
                    isHasQuick = true;
                }
            }

            // getString throws when the key is missing, which aborts the rest of the parsing.
            passportNumber = obj.getString("PASSPORT_NUMBER");
            if (obj.has("EXTRA_AUTH")) {
                tempObj = obj.getJSONObject("EXTRA_AUTH");
                // Only apiOn equal to 1 turns auth on; 0, a missing key or any other number gives
                // STATUS_OFF. authStatus stays null when EXTRA_AUTH itself is absent.
                switch (tempObj.optInt("apiOn", 0)) {
                    case 0:
                        authStatus = AuthStatus.STATUS_OFF;
                        break;
                    case 1:
                        authStatus = (AuthStatus.STATUS_ON);
                        break;
                    default:
                        authStatus = (AuthStatus.STATUS_OFF);
                        break;
                }


                // The mapping is inverted: sent == 1 gives false and sent == 0 gives true. The
                // fallback 2 matches neither branch, so a missing key leaves the default false.
                if (tempObj.optInt("sent", 2) == 1) {
                    isSendSmsAuth = false;
                } else if (tempObj.optInt("sent", 2) == 0) {
                    isSendSmsAuth = true;
                }
            }

            if (obj.has("AGREEMENTS")) {
                tempObj = obj.getJSONObject("AGREEMENTS");
                // Only the first agreement's url is kept, and only when needConfirm is 1 and the
                // array is non-empty.
                if (tempObj.optInt("needConfirm", 0) == 1) {
                    JSONArray array = tempObj.optJSONArray("agreement");
                    if (array != null && array.length() > 0) {
                        confirmUrl = array.getJSONObject(0).optString("url");
                    }
                }
            }

            // A missing MC_NOTIFICATION counts as 1, so notifications default to on.
            mcNotification  = obj.optInt("MC_NOTIFICATION", 1) == 1;

            // Created before the parameters are read, so a profile that parses this far has an
            // empty, non-null array even without MobileAppParams.
            mCardSparseArray = new SparseArrayCompat<>();

            if (obj.has("MobileAppParams")) {
                tempObj = obj.getJSONObject("MobileAppParams");
                // Returning here skips only the parameter loop, because it is the last step of the
                // constructor.
                if (!tempObj.has("MobileParam"))
                    return;
                JSONArray arr = tempObj.getJSONArray("MobileParam");
                int count = arr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject object = arr.getJSONObject(i);
                    if (object.has("paramName")) {
                        // Names are matched after upper-casing, so "MocnayaMinSumUsd" and
                        // "MOCNAYAMINSUMUSD" both fill the USD minimum. Unknown names and entries
                        // without paramName are ignored.
                        switch (object.getString("paramName").toUpperCase()) {
                            case "MOCNAYAMINSUMBYN":
                                // Each minimum sum is keyed by that currency's numeric code, so a
                                // later entry for the same currency replaces an earlier one.
                                mCardSparseArray.put(enumCurrency.BYN.getCode(), Utils.parseStringToDouble(object.optString(VALUE, "")));
                                break;
                            case "MOCNAYAMINSUMUSD":
                                mCardSparseArray.put(enumCurrency.USD.getCode(),Utils.parseStringToDouble(object.optString(VALUE, "")));
                                break;
                            case "MOCNAYAMINSUMEUR":
                                mCardSparseArray.put(enumCurrency.EUR.getCode(),Utils.parseStringToDouble(object.optString(VALUE, "")));
                                break;
                            case "ERIPID":
                                if (object.has("value") && !object.isNull("value")) {
                                    eripId = object.getString(VALUE);
                                }
                                break;
                            case "VALIDREGEXPPASS":
                                // optString with a null fallback stores null when the key is
                                // missing.
                                passwordRegExp = object.optString(VALUE, null);
                                break;
                            case "VALIDREGEXPHINTPASS":
                                if (object.has("value") && !object.isNull("value")) {
                                    validRegExpHintPass = object.getString(VALUE);
                                }
                                break;
                            case "VALIDREGEXPLOGIN":
                                validRegExpLogin = object.optString(VALUE, null);
                                break;
                            case "VALIDREGEXPPAYPASS":
                                passwordPayRegExp = object.optString(VALUE, null);
                                break;
                            case "VALIDREGEXPHINTPAYPASS":
                                if (object.has("value") && !object.isNull("value")) {
                                    validRegExpHintPayPass = object.getString(VALUE);
                                }
                                break;
                            case "LASTTIME":
                                if (object.has("value") && !object.isNull("value")) {
                                    lastTime = object.getString(VALUE);
                                }
                                break;
                            case "EXCLUDEFROMTREE":
                                if (object.has("value") && !object.isNull("value")) {
                                    // The split does no trimming: "a, b" gives "a" and " b", and
                                    // String.split drops trailing empty pieces, so "a,b," gives
                                    // two items.
                                    arrUslugi = object.getString(VALUE).split(",");
                                }
                                break;
                            case "QIWISERVICEID":
                                qiwiServiceId = object.optString(VALUE, null);
                                break;
                            case "FORCHARITYSERVICETREEID":
                                forCharityServiceTreeId = object.optString(VALUE, null);
                                break;
                            case "DEPOSITREPLENISHMENTLINK1":
                                depositReplenishmentLink1 = object.optString(VALUE, null);
                                break;
                            case "ACCOUNTREPLENISHMENTLINK1":
                                accountReplenishmentLink1 = object.optString(VALUE, null);
                                break;
                            case "CARDREPLENISHMENTLINK1":
                                cardReplenishmentLink1 = object.optString(VALUE, null);
                                break;
                            case "NUMBERDAYSBEFORECARDEXPIRYALERT":
                                if(object.has("value") && !object.isNull("value")) {
                                    // getInt throws on a non-numeric value, and that ends parsing
                                    // through the outer catch.
                                    expDateNotifyDayPeriod = object.getInt(VALUE);
                                }
                                break;
                            case "ANDROIDVERSION":
                                androidVersion = object.optString(VALUE);
                                break;
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setEripId(String eripId){
        this.eripId = eripId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber){
        this.phoneNumber = phoneNumber;
    }

    public void setPin(String pin) {
        if (pin == null || pin.isEmpty()) {
            this.pin = "helloworldfs";
            this.pin = null;
            this.pin = "helloworldfs1";
        }
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public String getQiwiServiceId() {
        return qiwiServiceId;
    }

    public void setQiwiServiceId(String qiwiServiceId) {
        this.qiwiServiceId = qiwiServiceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getForCharityServiceTreeId() {
        return forCharityServiceTreeId;
    }

    public String getCardReplenishmentLink1() {
        return cardReplenishmentLink1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Writes a count followed by key/value pairs; the reader relies on that count to know how
        // many pairs follow.
        if (mCardSparseArray != null && mCardSparseArray.size() > 0){
            parcel.writeInt(mCardSparseArray.size());
            for (int k = 0; k < mCardSparseArray.size(); k++) {
                parcel.writeInt(mCardSparseArray.keyAt(k));
                parcel.writeDouble(mCardSparseArray.valueAt(k));
            }
        } else {
            parcel.writeInt(0);
        }

        // writeString accepts null, and readString gives it back as null. email, serviceId,
        // authStatus, isSendSmsAuth and lockAndroidVersion are not written, so a copy rebuilt from
        // a Parcel has them at their defaults.
        parcel.writeString(confirmUrl);
        parcel.writeString(sessionToken);
        parcel.writeString(androidVersion);
        parcel.writeString(lastName);
        parcel.writeString(firstName);
        parcel.writeString(middleName);
        parcel.writeString(firstNameLat);
        parcel.writeString(lastNameLat);
        parcel.writeString(codeword);
        parcel.writeString(passportNumber);
        parcel.writeString(pin);
        parcel.writeString(deviceId);
        parcel.writeString(passwordPayRegExp);
        parcel.writeString(validRegExpHintPayPass);
        parcel.writeString(validRegExpLogin);
        parcel.writeString(passwordRegExp);
        parcel.writeString(validRegExpHintPass);
        parcel.writeString(depositReplenishmentLink1);
        parcel.writeString(accountReplenishmentLink1);
        parcel.writeString(lastIp);
        parcel.writeString(lastTime);
        parcel.writeString(eripId);
        parcel.writeString(phoneNumber);
        parcel.writeString(versionName);
        parcel.writeInt(isPassExists ? 1 : 0);
        parcel.writeInt(isHasQuick ? 1 : 0);
        parcel.writeInt(expDateNotifyDayPeriod);
        if (arrUslugi != null) {
            parcel.writeInt(1);
            parcel.writeStringArray(arrUslugi);
        } else parcel.writeInt(0);

        parcel.writeInt(mcNotification ? 1 : 0);
        parcel.writeString(externalRnc);
        parcel.writeString(qiwiServiceId);
        parcel.writeString(forCharityServiceTreeId);
        parcel.writeString(cardReplenishmentLink1);
    }

    public String getExternalRnc() {
        return externalRnc;
    }

    public String getLastName() {
        // Returns "xxx" instead of null or empty, which getCardholder relies on when it falls back
        // to the native name.
        return lastName == null || lastName.length() == 0 ? "xxx" : lastName;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getLastSessionIP() {
        return lastIp;
    }

    public String getLastSessionDate() {

        return lastTime;
    }

    public String getErip() {
        return eripId;
    }

    public boolean isPassExists() {
        return isPassExists;
    }

    public String[] getArrUslugi() {
        return arrUslugi;
    }

    public boolean isHasQuick() {
        return isHasQuick;
    }

    public void setHasQuick(boolean hasQuick) {
        isHasQuick = hasQuick;
    }

    /**
     * Returns fixed TerminalId and diType entries; the ExtraClientId XML fragment is added only
     * when eripId is non-null. Unlike isErip, an empty eripId still adds the entry.
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        map.put("TerminalId", TERMINTAL_ID);
        map.put("diType", DITYPE);
        if (eripId != null)
            map.put("ExtraClientId", "<ExtraClientId IdType=\"ERIP\">" + eripId + "</ExtraClientId>");

        return map;
    }

    public boolean isErip() {
        return eripId != null && !eripId.isEmpty();
    }

    public String getMiddleName() {
        return middleName == null || middleName.length() == 0 ? "" : middleName;
    }

    public String getFirstName() {
        return firstName == null || firstName.length() == 0 ? "" : firstName;
    }

    public String getPasswordPayRegExp() {
        return passwordPayRegExp;
    }

    public String getValidRegExpHintPayPass() {
        return validRegExpHintPayPass;
    }

    public void setPassExists(boolean isPassExists) {
        this.isPassExists = isPassExists;
    }

    /**
     * Joins the non-empty parts in last, first, middle order with single spaces, so last "Petrov"
     * and first "Ivan" with no middle name give "Petrov Ivan". Unlike getLastName, it never
     * inserts "xxx".
     */
    public String getFullName() {
        StringBuilder sb = new StringBuilder();
        if (lastName != null && !lastName.isEmpty())
            sb.append(lastName);
        if (firstName != null && !firstName.isEmpty()) {
            if (sb.length() != 0) sb.append(" ");
            sb.append(firstName);
        }
        if (middleName != null && !middleName.isEmpty()) {
            if (sb.length() != 0) sb.append(" ");
            sb.append(middleName);
        }
        return sb.toString();
    }

    public String getEmail() {
        return email;
    }

    public String getLoginRegExp() {
        return validRegExpLogin;
    }

    public String getPasswordRegExp() {
        return passwordRegExp;
    }

    public String getValidRegExpHintPass() {
        return validRegExpHintPass;
    }

    public String getLastTime() {
        return lastTime;
    }

    /**
     * Returns null on success or a localized error message. The failure time and count live in
     * PreferencesManager, so they outlast this object.
     */
    String testPass(String pass, Context context) {
        String res;
        long time = PreferencesManager.getInstance().getPassFailTime();
        int count = PreferencesManager.getInstance().getPassFailCount();

        // Fails older than 15 minutes are reset; otherwise 3 fails lock the check
        if (time != 0) {
            if (System.currentTimeMillis() - time > 15 * 60 * 1000) {
                PreferencesManager.getInstance().clearPassFails();
                count = 0;
                time = 0;
            } else if (count >= 3) {
                return context.getString(R.string.err_pass_kount);
            }
        }

        // A null result from ModuleCC.getPass counts as a mismatch; pass must not be null, because
        // equals is called on it.
        String[] strArr = ModuleCC.getPass(context, "ideaB_m", pin, new int[]{0});
        boolean equal = strArr != null && pass.equals(strArr[0]);
        if (!equal) {

            if (time == 0) {
                PreferencesManager.getInstance().setPassFailTime(System.currentTimeMillis());
            }
            count++;
            PreferencesManager.getInstance().setPassFailCount(count);
            // The message shows the attempts left: after a second failure count is 2 and it shows
            // "1". A failure when count is already at or past 3 gives 0 or a negative number.
            res = context.getString(R.string.err_pass_kount1, String.valueOf(3 - count));
        } else {
            PreferencesManager.getInstance().clearPassFails();
            res = null;
        }

        return res;
    }

    public String getConfirmUrl() {
        return confirmUrl;
    }

    public void setConfirmUrl(String confirmUrl) {
        this.confirmUrl = confirmUrl;
    }

    public int getExpDateNotifyDayPeriod() {
        return expDateNotifyDayPeriod;
    }

    public boolean getMcNotification() {
        return mcNotification;
    }

    /**
     * Returns true when no minimum is known for the currency or when sum is below it. Example:
     * with a BYN minimum of 10, a sum of 5 gives true and 10 gives false. A NaN sum also gives
     * true, because the comparison is negated.
     */
    public boolean isEmptyMinSumByCurrency(int currencyCode, double sum) {
        return mCardSparseArray == null || mCardSparseArray.size() == 0 || mCardSparseArray.get(currencyCode) == null || !(sum >= mCardSparseArray.get(currencyCode));
    }

    public boolean isCardArrayListEmpty() {
        return mCardSparseArray == null || mCardSparseArray.size() == 0;
    }

    public void setMcNotification(boolean on) {
        mcNotification = on;
    }

    public String getFirstNameLat() {
        return  firstNameLat;
    }

    public String getLastNameLat() {
        return lastNameLat;
    }

    public String getCodeword() {
        return codeword;
    }

    /**
     * Non-Belcard cards use the Latin "first last" name. When that is empty, or for Belcard, it
     * falls back to the native first and last name. Because getLastName never returns empty, the
     * fallback always yields some text, such as "IVAN XXX" when only the first name "Ivan" is
     * known.
     */
    public String getCardholder(boolean isBelcard) {
        StringBuilder result = new StringBuilder();
        if (!isBelcard) {
            if (!TextUtils.isEmpty(this.getFirstNameLat())) {
                result.append(this.getFirstNameLat());
            }
            if (!TextUtils.isEmpty(this.getLastNameLat())) {
                if (result.length() > 0) {
                    result.append(" ").append(this.getLastNameLat());
                } else {
                    result.append(this.getLastNameLat());
                }
            }
        }
        if (result.length() < 1) {
            if (!TextUtils.isEmpty(this.getFirstName())) {
                result.append(this.getFirstName());
            }
            if (!TextUtils.isEmpty(this.getLastName())) {
                if (result.length() > 0) {
                    // Removes the first name from inside the last name: lastName "Ivan Petrov"
                    // with firstName "Ivan" gives "IVAN PETROV" rather than repeating "Ivan".
                    result.append(" ").append(this.getLastName().replace(this.getFirstName(), "").trim());
                } else {
                    result.append(this.getLastName());
                }
            }
        }
        return result.toString().toUpperCase();
    }

    public void setLatFirstName(String value) {
        this.firstNameLat = value;
    }

    public void setLatLastName(String value) {
        this.lastNameLat = value;
    }

    public void setCodeword(String value) {
        this.codeword = value;
    }

    public boolean isAdditionalInfoNeeded() {
        // Is true only when the config flag is on and at least one of Latin first name, Latin last
        // name or codeword is empty.
        return Constants.AppConfig.CHECK_FULL_USER_INFO && (TextUtils.isEmpty(this.getFirstNameLat()) || TextUtils.isEmpty(this.getLastNameLat()) || TextUtils.isEmpty(this.getCodeword()));
    }

    public String getDepositReplenishmentLink1() {
        return depositReplenishmentLink1;
    }

    public String getAccountReplenishmentLink1() {
        return accountReplenishmentLink1;
    }

    public String getActalAppVersion() {
        return androidVersion;
    }

    public String getLockAppVersion() {
        return lockAndroidVersion;
    }

    public boolean isSendSmsAuth() {
        return isSendSmsAuth;
    }

    public AuthStatus getAuthStatus() {
        return authStatus;
    }

    /**
     * Treats the app as current when no server version is known, when the installed versionName
     * matches it ignoring case, or when the package lookup fails.
     */
    private boolean isActualAppVersion(Context context) {
        if (getActalAppVersion() != null) {
            PackageInfo pInfo = null;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
                return getActalAppVersion().equalsIgnoreCase(pInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        return true;
    }

    /**
     * The comparison is numeric, so installed "2.5" against server "2.10" compares 2.5 with 2.1
     * and returns false. Version names that do not parse as doubles are caught and give false.
     */
    public boolean isAppNeedUpdate(Context context) {
        if (!isActualAppVersion(context)) {
            PackageInfo pInfo = null;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
                return Double.parseDouble(pInfo.versionName) < Double.parseDouble(getActalAppVersion());
            } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Runs only when the installed version differs from androidVersion, then numerically compares
     * the installed version with lockAndroidVersion, which the constructors never assign.
     */
    public boolean isLockVersion(Context context) {
        if (!isActualAppVersion(context)) {
            PackageInfo pInfo;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
                return Double.parseDouble(pInfo.versionName) < Double.parseDouble(getLockAppVersion());
            } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
