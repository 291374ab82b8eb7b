/*
 * Asks the server to send a confirmation SMS for an event, posting the event id, device id, app
 * version, device description and, when available, a push token. An error description in the
 * response is kept as a hint for the caller instead of failing the task.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;

public class MsiSmsCodeTask extends BaseTask {
    private String eventId;
    private String udId;
    private String hint;

    public MsiSmsCodeTask(Context cnt, String udId, String eventId) {
        super(cnt, null);
        this.eventId = eventId;
        this.udId = udId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("eventId", eventId);
            jo.put("deviceUDID", udId);
            try {
                PackageInfo pi = cnt.getPackageManager().getPackageInfo(cnt.getPackageName(), 0);
                jo.put("applicID", pi.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                jo.put("applicID", "0.00");
            }
            jo.put("clientKind", "0");
            jo.put("platform", "Android");
            jo.put("platformVersion", Build.VERSION.RELEASE);
            jo.put("browser", Build.DEVICE);
            jo.put("browserVersion", Build.MODEL + " (" + Build.PRODUCT + ")");
            // Any failure getting the push token is ignored, so the request still goes out, just
            // without pushId.
            try {
                String pushId = FirebaseInstanceId.getInstance().getToken();
                if (pushId != null) jo.put("pushId", pushId);
            } catch (Exception e) {
            }
            JSONObject joRes = getStringPost(Constants.URL_MSI_SEND_SMS, jo.toString());
            // The task still returns true here; the caller must check getHint, which stays null
            // when errorInfo or its description is absent or empty.
            if (joRes.optJSONObject("errorInfo") != null) {
                JSONObject joErr = joRes.optJSONObject("errorInfo");
                if (!TextUtils.isEmpty(joErr.optString("errorDescription"))) {
                    hint = joErr.optString("errorDescription");
                }
            }
        } catch (UrlErr urlErr) {
            // A UrlErr keeps bSend false and stores the error; other exceptions set bSend true and
            // show the generic server error text.
            this.bSend = false;
            this.urlErr = urlErr;
            builder.setLength(0);
            builder.append(urlErr.getMessage());
            return false;
        } catch (Exception e) {
            this.bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
        return true;
    }

    public String getHint() {
        return hint;
    }
}
