/*
 * Background task that posts an empty JSON object to the division-list URL and turns the
 * response's subdivisionList array into BankDivisionModel objects, which getDivisions returns
 * after the task finishes. Failures go into the BaseTask fields: a UrlErr keeps its own message
 * with bSend false, and any other exception stores the generic server-error string with bSend
 * true.
 */
package com.pelvolin.solutionbank.deposits.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.deposits.BankDivisionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewAccountDivisionsTask extends BaseTask {

    private List<BankDivisionModel> mDivisions;

    public NewAccountDivisionsTask(Context _cnt, String _sessionId) {
        super(_cnt, _sessionId);
    }

    @Override
    public int getTaskType() {
        return -1;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            mDivisions = requestDivisions();
            return true;
        } catch (UrlErr ex) {
            bSend = false;
            urlErr = ex;
            builder.setLength(0);
            builder.append(ex.getMessage());
        } catch (Exception ex) {
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
        }
        return false;
    }

    /**
     * Returns null rather than an empty list when the response has no subdivisionList array, so
     * getDivisions can be null even after doInBackground reports success. A null element from
     * optJSONObject is passed to the BankDivisionModel constructor as it is.
     */
    private List<BankDivisionModel> requestDivisions() throws UrlErr {
        List<BankDivisionModel> divisionList = null;
        JSONObject req = new JSONObject();
        JSONObject resp = getStringPost(Constants.URL_DEPO_DIVISION_LIST, req.toString(), sessionId);
        JSONArray array = resp.optJSONArray("subdivisionList");
        if (array != null) {
            divisionList = new ArrayList<>();
            int subCount = array.length();
            for (int j = 0; j < subCount; j++) {
                JSONObject obj = array.optJSONObject(j);
                BankDivisionModel div = new BankDivisionModel(obj);
                divisionList.add(div);
            }
        }

        return divisionList;
    }

    public List<BankDivisionModel> getDivisions() {
        return mDivisions;
    }
}
