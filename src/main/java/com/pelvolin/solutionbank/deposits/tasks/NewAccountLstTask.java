/*
 * Background task that fetches the retail accounts that can be opened by posting an empty body
 * with the session id. It builds a ClDepoMain for each entry and marks every one as a current
 * account. Errors are recorded as in the other tasks here: a UrlErr keeps its message with bSend
 * false, and anything else stores the server-error text with bSend true.
 */
package com.pelvolin.solutionbank.deposits.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.depo.ClDepoMain;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewAccountLstTask extends BaseTask {

    private List<ClDepoMain> mAccounts;

    public NewAccountLstTask(Context _cnt, String _sessionId) {
        super(_cnt, _sessionId);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            JSONObject json = getStringPost(Constants.URL_NEW_ACCOUNT_LST, "", getSessionId());
            JSONArray array = json.optJSONArray("retailAccounts");
            // An absent or empty retailAccounts array leaves mAccounts null rather than empty
            // while the task still reports success, so callers of getAccounts must handle null.
            if (array != null && array.length() > 0) {
                mAccounts = new ArrayList<ClDepoMain>();
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    JSONObject obj = array.optJSONObject(i);
                    ClDepoMain dep = new ClDepoMain(obj);
                    dep.setIsCurrentAccount(true);
                    mAccounts.add(dep);
                }
            }
            return Boolean.valueOf(true);
        } catch (UrlErr ex) {
            this.bSend = false;
            this.urlErr = ex;
            this.builder.setLength(0);
            this.builder.append(ex.getMessage());
        } catch (Exception ex) {
            this.bSend = true;
            this.builder.setLength(0);
            this.builder.append(this.cnt.getString(R.string.serverErr));
        }
        return Boolean.valueOf(false);
    }

    public List<ClDepoMain> getAccounts() {
        return mAccounts;
    }

    @Override
    public int getTaskType() {
        return 64;
    }
}
