/*
 * Opens a deposit and then reloads the customer's deposit list in one background run. The open
 * request posts the caller's `send` body to URL_NEW_DEPO_OPEN, or takes canned check data when
 * fake responses are configured. It then overwrites `send` with the receipt text built from the
 * response. A second request fetches the deposit overview and parses it into ClDeposit objects.
 * Callers read `getSend` and `getArrDeposits` after a true result; on false, the inherited
 * `builder` holds the message to show.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.FakeRequestUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewZeroDepoOpenTask extends BaseTask {

    private String send;
    private List<ClDeposit> arrDeposits = null;

    public NewZeroDepoOpenTask(Context cnt, String sessionId, String send) {
        super(cnt, sessionId);
        this.send = send;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject jsonObject;
            if (Constants.AppConfig.USE_FAKE_RESPONSES) {
                jsonObject = FakeRequestUtils.getCheckData();
            } else {
                jsonObject = getStringPost(Constants.URL_NEW_DEPO_OPEN, send, sessionId);
            }

            // `builder` is shared with the error paths, so it is cleared before the receipt is
            // assembled; header then footer are appended, and a missing key simply contributes
            // nothing.
            builder.setLength(0);
            if (jsonObject.has("checkHeader")) {
                builder.append(jsonObject.getString("checkHeader"));
            }
            if (jsonObject.has("checkFooter")) {
                builder.append(jsonObject.getString("checkFooter"));
            }
            // From here on `send` holds the receipt text rather than the request body, which is
            // what `getSend` returns; it is empty if the response had neither key.
            send = builder.toString();

            // Request body is {"depositAccount":{}}, asking the overview service for deposit
            // accounts only.
            jsonObject = new JSONObject().put("depositAccount", new JSONObject());


            jsonObject = getStringPost(Constants.URL_PRODUCT1, jsonObject.toString(), sessionId);
            jsonObject = jsonObject.getJSONObject("overviewResponse");
            // When the overview has no depositAccount array, `arrDeposits` stays null rather than
            // empty.
            if (jsonObject.has("depositAccount")) {
                JSONArray jsonArray = jsonObject.getJSONArray("depositAccount");
                int l = jsonArray.length();
                arrDeposits = new ArrayList<ClDeposit>(l);
                for (int i = 0; i < l; i++) {
                    arrDeposits.add(new ClDeposit(jsonArray.getJSONObject(i), false));
                }
            }

        } catch (UrlErr e) {
            // Server-reported errors keep their own message for display, whereas any other
            // exception (including missing JSON keys) falls to the generic serverErr text and sets
            // `bSend`.
            urlErr = e;
            builder.setLength(0);
            builder.append(e.getMessage());
            return false;
        } catch (Exception e) {
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
        return true;
    }

    public String getSend() {
        return send;
    }

    public List<ClDeposit> getArrDeposits() {
        return arrDeposits;
    }

    @Override
    public int getTaskType()
    {
        // Fixed code 62, distinct from the 13 and 4 returned by the other tasks here.
        return 62;
    }

    private static final String DEPOSIT_ACCOUNT = "depositAccount";

}
