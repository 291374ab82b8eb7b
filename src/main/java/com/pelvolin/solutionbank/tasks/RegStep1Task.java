/*
 * Sends the first registration request with no session id. It is built from the personal number,
 * the card-based verify data, residency and the verification type. The server's reply replaces
 * jsonObject, which getResultJson exposes alongside the original inputs for the next step.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import org.json.JSONObject;

public class RegStep1Task extends BaseTask{

    private int type;
    private String number;
    private String cardNumber;
    private boolean isResident;

    private JSONObject jsonObject;

    public String getNumber() {
        return number;
    }

    public RegStep1Task(Context cnt,String number,String cardNumber,boolean bResident, int type) {

        super(cnt);

        this.number = number;
        this.cardNumber = cardNumber;
        this.isResident = bResident;
        this.type = type;
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {

        try{

            // Residency is sent as 1 or 0. Verification type 4 is sent as 2 and any other type
            // passes unchanged, so 1 stays 1.
            jsonObject = new JSONObject().put("personalNumber",number).put("verifyData",cardNumber).put("resident",isResident?1:0).put("typeVerification",type == 4 ? 2:type);

            try {

                // applicID is the app's version name, or "0.00" when the package lookup throws
                // NameNotFoundException.
                String versionName = cnt.getPackageManager().getPackageInfo(cnt.getPackageName(), 0).versionName;
                jsonObject.put("applicID",versionName);
            }
            catch (PackageManager.NameNotFoundException e) {

                jsonObject.put("applicID","0.00");
            }

            jsonObject.put("clientKind","0");

            // With fake responses enabled, no request is made and jsonObject keeps the request
            // body, so getResultJson then returns what would have been sent.
            if(!Constants.AppConfig.USE_FAKE_RESPONSES) jsonObject = getStringPost(Constants.URL_REG_STEP1, jsonObject.toString(),null,null,null);
            return true;
        }
        catch (UrlErr err) {

            urlErr = err;

            builder.setLength(0);
            builder.append(err.getMessage());
            return false;
        }
        catch(Exception e){

            // Any failure other than UrlErr, including an error while building the JSON, sets
            // bSend and loads the generic serverErr string.
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));

            return false;
        }

    }

    public boolean isResident() {
        return isResident;
    }

    /**
     * Null until doInBackground has run.
     */
    public JSONObject getResultJson() {
        return jsonObject;
    }

    public int getType() {
        return type;
    }
}
