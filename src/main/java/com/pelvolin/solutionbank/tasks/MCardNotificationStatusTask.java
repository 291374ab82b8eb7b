/*
 * Posts a prepared JSON body to the card notification status endpoint with the session token and
 * succeeds only when the reply's errorInfo.error equals 0.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import org.json.JSONObject;

public class MCardNotificationStatusTask extends BaseTask {

    private String objStr;

    private boolean idNotificationStatus;

    public MCardNotificationStatusTask(Context cnt, String objStr, boolean idNotificationStatus, String sessionId) {
        super(cnt, sessionId);
        this.objStr = objStr;
        this.idNotificationStatus = idNotificationStatus;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // objStr is sent exactly as the caller built it.
            JSONObject json = getStringPost(Constants.URL_M_CARD_NOTIFICATION_STATUS_TASK, objStr, sessionId);
            if (json.has("errorInfo")) {
                // A reply without errorInfo gives false; if errorInfo lacks "error", optInt yields
                // 0 and the result is true.
                return json.getJSONObject("errorInfo").optInt("error") == 0;
            }
        } catch (UrlErr err) {
            builder.setLength(0);
            builder.append(err.getMessage());
            bSend = false;
        } catch (Exception e) {
            builder.setLength(0);
            builder.append(e.getMessage());
        }
        return false;
    }

    /**
     * Returns the constructor's status value unchanged so the caller can see which state was
     * requested.
     */
    public boolean getIdNotificationStatus() {
        return idNotificationStatus;
    }

    @Override
    public int getTaskType() {
        return 54;
    }
}
