/*
 * Reads the SMS notification status of a card. doInBackground POSTs the card hash, plus the phone
 * number when one was given, and replaces phoneNum and provider with the reply's values. After a
 * successful run, getPhoneNum and getProvider return those values. Before a run, or after a failed
 * one, they still hold the number passed in and UNKNOWN.
 */
package com.pelvolin.solutionbank.cards.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.MobileProvider;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSmsNotificationStatusTask extends BaseTask {
    private String cardHash;
    private String phoneNum;

    /**
     * Stays UNKNOWN until a successful run sets it.
     */
    private MobileProvider provider = MobileProvider.UNKNOWN;

    public GetSmsNotificationStatusTask(Context cnt, String sessionId, String cardHash, String phoneNum) {
        super(cnt, sessionId);
        this.cardHash = cardHash;
        this.phoneNum = phoneNum;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject input = new JSONObject().put("cardHash", cardHash);
            // A null or empty phone is left out of the request rather than sent as an empty field.
            if (!TextUtils.isEmpty(this.phoneNum)) {
                input.put("mobilePhone", this.phoneNum);
            }

            try {
                // With TEST_SMS_NOTIFICATION set, fixed values are stored and nothing is sent.
                if (Constants.AppConfig.TEST_SMS_NOTIFICATION) {
                    this.phoneNum = "250000000";
                    this.provider = MobileProvider.A1;
                } else {
                    JSONObject result = OkHttpHelper.getStringPost(Constants.URL_SMS_NOTIFICATION_STATUS, input.toString(), getSessionId());
                    // Missing fields become empty strings. The operator short name is mapped to a
                    // MobileProvider with the help of the context.
                    this.phoneNum = result.optString("mobilePhone", "");
                    this.provider = MobileProvider.getByShortName(getContext(), result.optString("operator", ""));
                }
                return true;
            } catch (UrlErr err) {
                // A network error clears bSend, keeps the UrlErr and replaces the builder text
                // with its message; phoneNum and provider keep their earlier values.
                this.bSend = false;
                this.urlErr = err;
                builder.setLength(0);
                builder.append(err.getMessage());
            }

        } catch (JSONException e) {
            this.bSend = true;
            builder.setLength(0);
            builder.append(getContext().getString(R.string.serverErr));
        }
        return false;
    }

    public String getCardHash() {
        return cardHash;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public MobileProvider getProvider() {
        return provider;
    }
}
