/*
 * Changes the payment password by posting the old and new values to URL_PAY_PASS. The confirmation
 * code is added only when one was supplied. The response is ignored, so success means no exception
 * was thrown. Failures leave either the server's message or the generic serverErr text in the
 * inherited `builder`.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import org.json.JSONObject;

public class PayPassTask extends BaseTask {
    private String newPass;
    private String oldPass;
    private String confirmationData;

    public PayPassTask(Context cnt, String confirmationData, String newPass,
                       String oldPass, String sessionId) {
        super(cnt, sessionId);
        this.confirmationData = confirmationData;
        this.newPass = newPass;
        this.oldPass = oldPass;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject jsonObject = new JSONObject().put("newPaypass", newPass);
            jsonObject.put("oldPaypass", oldPass);
            // A null confirmationData omits the confirmCode key entirely instead of sending an
            // empty value, so the same task serves both the first attempt and the confirmed retry.
            if (confirmationData != null) {
                jsonObject.put("confirmCode", confirmationData);
            }
            getStringPost(Constants.URL_PAY_PASS, jsonObject.toString(), sessionId);

        } catch (UrlErr e) {
            urlErr = e;
            builder.setLength(0);
            builder.append(e.getMessage());
            return false;
        } catch (Exception e) {
            // Non-server exceptions set `bSend` and show the generic serverErr text.
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
        return true;
    }

    @Override
    public int getTaskType() {
        // Fixed code 4, unlike 62 and 13 in the other tasks.
        return 4;
    }
}
