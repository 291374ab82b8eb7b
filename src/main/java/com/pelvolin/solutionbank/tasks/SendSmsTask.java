/*
 * Asks the server to send an SMS for the current session by posting with no body to the SMS
 * endpoint. The reply is ignored; the outcome shows only in the Boolean result and the inherited
 * error fields.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

public class SendSmsTask extends BaseTask{


    public SendSmsTask(Context cnt, String sessionID) {
        super(cnt, sessionID);
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {

        try {

            // The body is null, so only the session id goes with the request.
            getStringPost(Constants.URL_SEND_SMS,null,sessionId);

            return true;
        }
        catch (UrlErr err) {

            urlErr = err;

            builder.setLength(0);
            builder.append(err.getMessage());

            return false;
        }
        catch(Exception e){

            // Exceptions other than UrlErr set bSend and load the generic serverErr string.
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));

            return false;
        }

    }

    @Override
    public int getTaskType() {
        return 67;
    }
}
