/*
 * Sends the given number under the "newErip" key to the ERIP endpoint. The task reports only
 * success or failure, and the response body is never read.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import org.json.JSONObject;

public class EripTask extends BaseTask{

    private String number;

    public String getNumber() {
        return number;
    }


    public EripTask(Context cnt, String number, String sessionId) {
        super(cnt, sessionId);
        this.number = number;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("newErip", number);
            // The returned object is ignored; reaching the next line only means the post did not
            // throw.
            getStringPost(Constants.URL_ERIP, jobj.toString(), sessionId);
            return true;
        } catch (UrlErr err) {
            urlErr = err;
            builder.setLength(0);
            builder.append(err.getMessage());
            return false;
        } catch (Exception exx) {
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
    }

    @Override
    public int getTaskType() {
        return 3;
    }
}
