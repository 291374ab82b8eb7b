/*
 * Deletes one quick payment by posting its id as quickPayId with the session id. The reply is
 * ignored, and getPaymentId tells the caller which payment the task targeted.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import org.json.JSONObject;

public class RemoveQuickPaymentTask extends BaseTask {

    private String id;

    public RemoveQuickPaymentTask(Context cnt, String sessionId, String id) {

        super(cnt, sessionId);
        this.id = id;
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        try {
            JSONObject jSend = new JSONObject();
            jSend.put("quickPayId",id);
            // Only a thrown error counts as failure; any response that returns normally means the
            // removal succeeded.
            getStringPost(Constants.URL_REMOVE_QUICK_PAYMENTS,jSend.toString(),sessionId);
            return true;
        }
        catch (UrlErr err) {

            urlErr = err;

            builder.setLength(0);
            builder.append(err.getMessage());
            return false;
        }
        catch(Exception e){

            // Failures other than UrlErr set bSend and load the generic serverErr string instead
            // of a server message.
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));

            return false;
        }

    }

    public String getPaymentId() {
        return id;
    }

    @Override
    public int getTaskType() {
        return 18;
    }
}
