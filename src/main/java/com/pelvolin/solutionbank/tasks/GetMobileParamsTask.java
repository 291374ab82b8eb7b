/*
 * Fetches the app's mobile parameters without a session and picks out six strings: a regular
 * expression and a hint text each for the password, the login and the payment password. It walks
 * the "MobileParam" array inside "mobileAppParams" and matches each entry's "paramName"
 * case-insensitively. It stops early once all six values are non-empty. Each value is then read
 * through its own getter, and any value that was not found stays null.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMobileParamsTask extends BaseTask {

    private String passwordRegExp;
    private String loginRegExp;
    private String payPassRegExp;
    private String passwordRegExpHint;
    private String loginRegExpHint;
    private String payPassRegExpHint;

    public GetMobileParamsTask(Context cnt) {
        super(cnt);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // Posts an empty body and passes no session id.
            JSONObject jObj = getStringPost(Constants.URL_MOBILE_PARAMS, "");
            // A null response or a missing "mobileAppParams" or "MobileParam" still ends the task
            // with true, with all six values left null.
            if(jObj != null){
                JSONObject tmpObj = jObj.optJSONObject("mobileAppParams");
                if(tmpObj != null){
                    JSONArray jsonArray = tmpObj.optJSONArray("MobileParam");
                    if(jsonArray != null){
                        for(int i = 0; i < jsonArray.length(); i++){
                            // tmpObj is reused: it first holds the mobileAppParams object and then
                            // each array entry in turn.
                            tmpObj = jsonArray.optJSONObject(i);
                            // Only the password pattern is read with optString, which gives "" if
                            // "value" is missing. The other five use getString, which throws
                            // JSONException in that case, sending the task to the generic branch
                            // with a false result.
                            if(tmpObj != null && "validRegExpPass".equalsIgnoreCase(tmpObj.optString("paramName")))
                                passwordRegExp = tmpObj.optString("value");
                            if(tmpObj != null && "validRegExpHintPass".equalsIgnoreCase(tmpObj.optString("paramName")))
                                passwordRegExpHint = tmpObj.getString("value");
                            if(tmpObj != null && "validRegExpLogin".equalsIgnoreCase(tmpObj.optString("paramName")))
                                loginRegExp = tmpObj.getString("value");
                            if(tmpObj != null && "validRegExpHintLogin".equalsIgnoreCase(tmpObj.optString("paramName")))
                                loginRegExpHint = tmpObj.getString("value");
                            if(tmpObj != null && "validRegExpPayPass".equalsIgnoreCase(tmpObj.optString("paramName")))
                                payPassRegExp = tmpObj.getString("value");
                            if(tmpObj != null && "validRegExpHintPayPass".equalsIgnoreCase(tmpObj.optString("paramName")))
                                payPassRegExpHint = tmpObj.getString("value");
                            // This check runs after every entry, so entries after the point where
                            // all six are set are never read. A later duplicate name is ignored,
                            // while a duplicate seen before that point overwrites the earlier
                            // value.
                            if(!TextUtils.isEmpty(passwordRegExp) && !TextUtils.isEmpty(passwordRegExpHint) &&
                                    !TextUtils.isEmpty(loginRegExp) && !TextUtils.isEmpty(loginRegExpHint) &&
                                    !TextUtils.isEmpty(payPassRegExp) && !TextUtils.isEmpty(payPassRegExpHint))
                                break;
                        }
                    }

                }
            }
            return true;
        } catch (UrlErr err) {
            // A UrlErr clears bSend and keeps its own message, while any other exception sets
            // bSend and uses the server-error string.
            bSend = false;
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

    public String getPasswordRegExp() {
        return passwordRegExp;
    }

    public String getLoginRegExp() {
        return loginRegExp;
    }

    public String getPayPassRegExp() {
        return payPassRegExp;
    }

    public String getPasswordRegExpHint() {
        return passwordRegExpHint;
    }

    public String getLoginRegExpHint() {
        return loginRegExpHint;
    }

    public String getPayPassRegExpHint() {
        return payPassRegExpHint;
    }
}
