/*
 * Posts a caller-built credit-field JSON string to URL_CREDIT_FIELD and reports success as a
 * boolean; the response body is discarded.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

public class OrderCreditTask
        extends BaseTask {

    private String jsonString;

    public OrderCreditTask(Context cnt, String sessionId, String jsonString) {
        super(cnt, sessionId);
        this.jsonString = jsonString;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            getStringResponse(Constants.URL_CREDIT_FIELD, this.jsonString, this.sessionId);
            return true;


        } catch (UrlErr e) {

            // Server errors clear `bSend` and expose their message through `builder`.
            bSend = false;
            builder.setLength(0);
            builder.append(e.getMessage());
            return false;

        } catch (Exception e) {
            // Any other exception leaves `builder` empty and does not touch `bSend` or `urlErr`,
            // so callers get no message text.
            builder.setLength(0);
            return false;

        }
    }

}
