/*
 * Submits a prepared request to open a new deposit, then reloads the client's deposit and current
 * accounts so the caller can show the updated list. The open request body arrives ready-made as
 * send; id and name are only kept for the caller. When the app config enables fake responses,
 * FakeRequestUtils.getCheckData replaces the open call, but the reload still goes to the server.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.FakeRequestUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDepoOpenTask extends BaseTask {
    private static final String DEPOSIT_ACCOUNT = "depositAccount";
    private String id;
    private String send;
    private String name;
    private List<ClDeposit> arrDeposits = null;

    @Override
    public int getTaskType() {
        return 25;
    }

    public String getId() {
        return id;
    }

    public String getSend() {
        return send;
    }

    public List<ClDeposit> getArrDeposits() {
        return arrDeposits;
    }

    public NewDepoOpenTask(Context cnt, String sessionId, String id, String send, String name) {
        super(cnt, sessionId);
        this.id = id;
        this.send = send;
        this.name = name;
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
        try {
            if (Constants.AppConfig.USE_FAKE_RESPONSES){
                FakeRequestUtils.getCheckData();
            }else{
                // The open response is not read; only a UrlErr thrown here marks failure.
                getStringPost(Constants.URL_NEW_DEPO_OPEN, send, sessionId);
            }
            try {
                // Asks only for deposit and current accounts; deposits are added first with false,
                // then current accounts with true.
                JSONObject joRqGet = new JSONObject().put("depositAccount", new JSONObject())
                        .put("currentAccount", new JSONObject());
                JSONObject joRes = getStringPost(Constants.URL_PRODUCT1, joRqGet.toString(), sessionId)
                        .getJSONObject("overviewResponse");
                JSONArray depositAccount = joRes.optJSONArray(DEPOSIT_ACCOUNT);
                JSONArray currentAccount = joRes.optJSONArray("currentAccount");
                if (depositAccount != null) {
                    int cnt = depositAccount.length();
                    arrDeposits = new ArrayList<ClDeposit>();
                    for (int i = 0; i < cnt; i++) {
                        ClDeposit cl = new ClDeposit(depositAccount.getJSONObject(i), false);
                        arrDeposits.add(cl);
                    }
                }
                if (currentAccount != null) {
                    // arrDeposits stays null when the response has neither array, and is an empty
                    // list when an array exists but is empty.
                    if (arrDeposits == null) {
                        arrDeposits = new ArrayList<ClDeposit>();
                    }
                    for (int i = 0; i < currentAccount.length(); i++) {
                        ClDeposit cl = new ClDeposit(currentAccount.getJSONObject(i), true);
                        arrDeposits.add(cl);
                    }
                }
            } catch (JSONException e) {
                // A JSON problem during the reload is only logged; the task still returns true,
                // with arrDeposits null or partly filled.
                e.printStackTrace();
            }
        } catch (UrlErr urlErr) {
            // bSend is not changed here, unlike the other tasks; only urlErr and the builder
            // message are set.
            this.urlErr = urlErr;
            builder.setLength(0);
            builder.append(urlErr.getMessage());
            return false;
        }
        return true;
    }

    public String getName() {
        return name;
    }

}
