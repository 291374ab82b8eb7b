/*
 * Posts a password change as JSON to URL_PASS. The request always carries newPassword and adds
 * oldPassword only when one was given. The response body is ignored, so the task succeeds whenever
 * the post returns without throwing. Afterwards getNewPass exposes the new value.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import org.json.JSONObject;

public class ChangePassTask extends BaseTask {

    private String oldPass;

    private String newPass;


    public ChangePassTask(Context cnt, String oldPass, String newPass, String sessionId){
        super(cnt, sessionId);
        this.oldPass = oldPass;
        this.newPass = newPass;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try{

            JSONObject requestJO = new JSONObject().put("newPassword", newPass);
            // A null old password is left out of the JSON rather than being sent as null.
            if(oldPass!=null) requestJO.put("oldPassword", oldPass);

            getStringPost(Constants.URL_PASS, requestJO.toString(), sessionId);

            return true;
        }
        catch(UrlErr err){
            this.urlErr = err;
            this.builder.setLength(0);
            this.builder.append(err.getMessage());
            return false;
        }
        catch (Exception ex){
            bSend = true;
            this.builder.setLength(0);
            this.builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
    }

    public String getNewPass() {
        return newPass;
    }

    @Override
    public int getTaskType() {
        return 5;
    }

}
