/*
 * Refreshes the full repayment sum of each credit in a list, sending one request per credit and
 * writing each result straight into the ClCredit object. A network or other exception stops the
 * loop, leaves the later credits unchanged and sets the base task's error fields. A response that
 * can't be parsed for a single credit is only printed by handleResponseFullSum.
 */
package com.pelvolin.solutionbank.credits;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.FakeRequestUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditsInfoTask extends BaseTask {

    private List<ClCredit> mCreditList;

    public CreditsInfoTask(Context context, String sessionId, List<ClCredit> creditList) {
        super(context, sessionId);
        mCreditList = creditList;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Boolean flg = false;
        try {
            // One JSONObject is reused for every credit. Each pass overwrites the same four keys,
            // so each request carries only the current credit's values.
            JSONObject request = new JSONObject();
            for (ClCredit credit : mCreditList) {
                request.put("internalAccountId", credit.getId())
                        .put("currencyCode", credit.getCurrency().getCode())
                        .put("fullRepayment", 1)
                        .put("contractId",credit.getContractId());
                JSONObject response = Constants.AppConfig.USE_FAKE_RESPONSES
                        ? FakeRequestUtils.getCreditRequirements()
                        : getStringPost(Constants.URL_GET_CREDIT_INFO, request.toString(), sessionId);
                handleResponseFullSum(credit, response);
            }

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

    /**
     * Parses the same way as the repayment summary: the first element of a requirements array,
     * otherwise a requirements object. A missing sum stores -1, and a missing object leaves the
     * credit untouched. A null response ends in the catch and is only printed.
     */
    private void handleResponseFullSum(ClCredit credit, JSONObject response) {
        try {
            JSONArray requirements = response.optJSONArray("requirements");
            JSONObject requirementObj = requirements != null && requirements.length() > 0
                    ? requirements.optJSONObject(0)
                    : response.optJSONObject("requirements");
            if (requirementObj != null) {
                credit.setFullS(requirementObj.optDouble("sum", -1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ClCredit> getCreditList() {
        return mCreditList;
    }
}
