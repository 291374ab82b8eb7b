/*
 * Performs a credit repayment in the background and then reads the credit's new full repayment
 * sum. doInBackground posts the repayment and keeps the receipt text from the response; only if
 * that step succeeded does it call getCreditSummary. The resulting sum is exposed, together with
 * the source and target ids, for the controller's handler. Failures fill the base task's error
 * fields instead: a UrlErr keeps the server error and its message, and any other exception stores
 * a generic server error text.
 */
package com.pelvolin.solutionbank.credits;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.FakeRequestUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditRepayTask extends BaseTask {

    private String mSourceId;
    private String mTargetId;
    private String mPayPassw;
    private int mCurrencyCode;
    private double mAmount;
    private boolean mIsFullRepay = false;

    private String mCheck;
    /**
     * Stays 0.0 when the summary has no requirement object, and becomes -1 when the requirement
     * lacks a sum.
     */
    private double mFullSumm;

    public CreditRepayTask(Context context, String sessionId, String sourceId, String targetId,
                           String payPassw, int currencyCode, double amount, boolean isFullRepay) {
        super(context, sessionId);
        mSourceId = sourceId;
        mTargetId = targetId;
        mPayPassw = payPassw;
        mCurrencyCode = currencyCode;
        mAmount = amount;
        mIsFullRepay = isFullRepay;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Boolean flg = false;
        try {
            // Here fullRepayment is sent as a boolean, while the summary request sends it as 1.
            JSONObject request = new JSONObject()
                    .put("fullRepayment", mIsFullRepay)
                    .put("source", mSourceId)
                    .put("target", mTargetId)
                    .put("payPassword", mPayPassw)
                    .put("currency", mCurrencyCode)
                    .put("amount", mAmount);
            JSONObject response = getStringPost(Constants.URL_CREDIT_REPAYMENT, request.toString(), sessionId);
            // Prefers complexCheck.checkHeader. Only when complexCheck is missing does it fall
            // back to gluedCheck, which stays null if that is absent too.
            JSONObject complexCheck = response.optJSONObject("complexCheck");
            if (complexCheck != null) {
                mCheck = complexCheck.optString("checkHeader");
            } else {
                mCheck = response.optString("gluedCheck", null);
            }

            // Any exception from the summary request reaches the same catch blocks, so the task
            // reports failure even after the repayment post has returned.
            getCreditSummary();
            flg = true;
        } catch (UrlErr e) {
            bSend = false;
            urlErr = e;
            builder.setLength(0);
            builder.append(e.getMessage());
        } catch (Exception e) {
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
        }
        return flg;
    }

    private void getCreditSummary() throws JSONException, UrlErr {
        JSONObject request = new JSONObject()
                .put("internalAccountId", mTargetId)
                .put("currencyCode", mCurrencyCode)
                .put("fullRepayment", 1);
        // With fake responses enabled, the canned requirements replace the network call.
        JSONObject response = Constants.AppConfig.USE_FAKE_RESPONSES
                ? FakeRequestUtils.getCreditRequirements()
                : getStringPost(Constants.URL_GET_CREDIT_INFO, request.toString(), sessionId);

        if (response != null) {
            JSONArray requirements = response.optJSONArray("requirements");
            // requirements may be an array, in which case its first element is used, or a single
            // object; a missing or empty array falls back to reading it as an object. Example:
            // {"requirements":[{"sum":120.5}]} gives 120.5.
            JSONObject requirementObj = requirements != null && requirements.length() > 0
                    ? requirements.optJSONObject(0)
                    : response.optJSONObject("requirements");
            if (requirementObj != null) {
                mFullSumm = requirementObj.optDouble("sum", -1);
            }
        }
    }

    public String getCheck() {
        return mCheck;
    }

    public double getFullSumm() {
        return mFullSumm;
    }

    public String getSourceId() {
        return mSourceId;
    }

    public String getTargetId() {
        return mTargetId;
    }
}
