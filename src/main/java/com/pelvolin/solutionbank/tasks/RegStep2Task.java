/*
 * Sends the second registration request with no session id. It carries the personal number,
 * confirmation code, chosen login, password and pay password, plus residency, verification type,
 * the device's ANDROID_ID, the app version and a fixed clientKind. The reply is not kept: only the
 * Boolean result reports success, and getLogin and getPassword return the submitted credentials.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import org.json.JSONObject;

public class RegStep2Task extends BaseTask {

    private int type;
    private String code;
    private String password;
    private String login;
    private String number;
    private String payPass;
    private boolean isResident;


    public String getPassword() {
        return password;
    }

    public String getLogin() {
        return login;
    }

    /**
     * The argument order differs from the field order: payPass comes before code.
     */
    public RegStep2Task(Context cnt, String number, String login, String password, String payPass, String code, boolean bResident, int type) {

        super(cnt);

        this.number = number;
        this.login = login;
        this.password = password;
        this.code = code;
        this.isResident = bResident;
        this.type = type;
        this.payPass = payPass;
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {

        try{

            // Same mapping as the first registration step: residency as 1 or 0, and type 4 sent as
            // 2.
            JSONObject jsonObject = new JSONObject()
                    .put("personalNumber",number).put("code",code).put("login",login).put("password",password).put("payPassword",payPass)
                    .put("resident",isResident?1:0).put("typeVerification",type == 4 ? 2 : type);
            // ANDROID_ID is read through the context's content resolver and sent as deviceUDID.
            jsonObject.put("deviceUDID",Settings.Secure.getString(cnt.getContentResolver(), Settings.Secure.ANDROID_ID));
            try {
                String versionName = cnt.getPackageManager().getPackageInfo(cnt.getPackageName(), 0).versionName;
                jsonObject.put("applicID",versionName);
            }
            catch (PackageManager.NameNotFoundException e) {
                jsonObject.put("applicID","0.00");
            }
            jsonObject.put("clientKind","0");

            // When fake responses are enabled, the request is skipped and the task reports
            // success.
            if(!Constants.AppConfig.USE_FAKE_RESPONSES) getStringPost(Constants.URL_REG_STEP2, jsonObject.toString(),null,null,null);

            return true;
        }
        catch (UrlErr err) {

            // The server error and its message are kept for the caller. bSend is left as it was on
            // this path.
            urlErr = err;

            builder.setLength(0);
            builder.append(err.getMessage());
            return false;
        }
        catch(Exception e){

            // Other exceptions, such as JSON building errors, set bSend and use the generic
            // serverErr text.
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));

            return false;
        }

    }
}
