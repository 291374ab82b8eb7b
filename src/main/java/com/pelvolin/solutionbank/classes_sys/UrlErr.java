/*
 * Exception carrying a server error, usually parsed from a JSON response body, with its text,
 * numeric code and extra payment fields. The one-string constructor reads the "errorInfo" object
 * and, for codes 10016 and 10013, amounts from the top level. Text that is not valid JSON, or that
 * lacks required keys, marks the error fatal and keeps the raw text as the message. Predicate
 * methods classify errCode, and setUpFUP writes a diagnostic report into a caller's builder.
 */
package com.pelvolin.solutionbank.classes_sys;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.pelvolin.solutionbank.utils.JSONUtils;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlErr extends Exception {
    private String errMsg;
    private int errCode;
    private double summ;
    private int currency;
    private double amountWithCommision;
    private double rateFromModis;
    private boolean fatalErr;
    public static final String STRING = "Сервер не доступен. Попробуйте позже.";
    private JSONObject responseWithError;
    private boolean bTimeOut;
    private String errDescString = null;

    public boolean isFatalErr() {
        return fatalErr;
    }

    public int getErrCode() {
        return errCode;
    }

    public double getSumm() {
        return summ;
    }

    public double getRateFromModis() {
        return rateFromModis;
    }

    public boolean isbTimeOut() {
        return bTimeOut;
    }

    public String getErrDescString() {
        return errDescString;
    }

    public void setErrDescString(String errDescString) {
        this.errDescString = errDescString;
    }

    /**
     * No server data: the message is STRING, the code 0 and the error not fatal.
     */
    public UrlErr() {
        errMsg = STRING;
    }

    public UrlErr(String errMsg) {
        // A valid JSON body without "errorInfo" throws inside the try, so it ends fatal with the
        // raw body as message, while responseWithError already holds the parsed object.
        if (JSONUtils.isJSONValid(errMsg)) {
            JSONObject jso;
            try {
                responseWithError = new JSONObject(errMsg);
                jso = responseWithError.getJSONObject("errorInfo");
                this.errMsg = jso.has("errorText") ? jso.getString("errorText") : STRING;
                // optInt yields 0 when "error" is missing, which matches none of the predicates
                // below.
                this.errCode = jso.optInt("error");
                if (jso.has("errorDescription")) {
                    errDescString = jso.getString("errorDescription");
                }
                if (errCode == 10016) {
                    summ = responseWithError.has("sourceAmountRecalculated") ? responseWithError.getDouble("sourceAmountRecalculated") : 0;
                    rateFromModis = responseWithError.has("rateFromModis") ? responseWithError.getDouble("rateFromModis") : 0;
                } else if (errCode == 10013) {
                    // getString throws when "errorText" is absent, which sends this code to the
                    // fatal branch.
                    errDescString = jso.getString("errorText");
                    currency = responseWithError.optInt("payCurrency");
                    summ = responseWithError.optDouble("paySum");
                    // optDouble gives NaN for a missing key, which carries into the sum; paySum
                    // 100.0 with payCommission 1.5 gives 101.5.
                    amountWithCommision = summ + responseWithError.optDouble("payCommission");
                }
            } catch (JSONException e) {
                fatalErr = true;
                this.errMsg = errMsg;
            }
        } else {
            fatalErr = true;
            this.errMsg = errMsg;
        }
    }

    /**
     * No parsing here, so the code stays 0 and the error is not fatal.
     */
    public UrlErr(String errMsg, boolean bTimeOut) {
        this.errMsg = errMsg;
        this.bTimeOut = bTimeOut;
    }

    public JSONObject getResponseWithError() {
        return responseWithError;
    }

    /**
     * Returns errMsg because no constructor passes a message to Exception.
     */
    @Override
    public String getMessage() {
        return errMsg;
    }

    public boolean isSessionErr() {
        return (errCode == 10001
                || errCode == 10002
                || errCode == 10003
                || errCode == 10022
                || errCode == 10504);
    }

    public boolean isServerFuckUp() {
        return this.errCode == 20000;
    }

    /**
     * Overwrites sb with newline-separated key:value lines. These hold the app versionName ("0.00"
     * if the package lookup fails), the sessionId when not null, the Android release, the default
     * locale and the current time. The report ends with errDescString if it is set.
     */
    public void setUpFUP(StringBuilder sb, Context cnt, String sessionId) {
        sb.setLength(0);
        sb.append('\n');
        sb.append("version:");
        try {
            PackageManager manager = cnt.getPackageManager();
            PackageInfo info = manager.getPackageInfo(cnt.getPackageName(), 0);
            sb.append(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            sb.append("0.00");
        }
        if (sessionId != null) {
            sb.append('\n');
            sb.append("sessionId:");
            sb.append(sessionId);
        }
        sb.append('\n');
        sb.append("myVersion:");
        sb.append(Build.VERSION.RELEASE);
        sb.append('\n');
        sb.append("locale:");
        sb.append(Locale.getDefault());
        sb.append('\n');
        sb.append("system_time:");
        sb.append(Utils.createNewSimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", null).format(System.currentTimeMillis()));
        sb.append('\n');
        if (errDescString != null)
            sb.append(errDescString);
    }

    public void setFatalErr(boolean fatalErr) {
        this.fatalErr = fatalErr;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getCurrency() {
        return currency;
    }

    public double getAmountWithCommision() {
        return amountWithCommision;
    }

    public boolean isPayPassErr() {
        return this.errCode == 10503;
    }

    @Override
    public String toString() {
        return errMsg;
    }

}
