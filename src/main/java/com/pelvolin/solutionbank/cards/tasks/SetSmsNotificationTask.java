/*
 * Adds, updates or removes the SMS notification link for a card. The constructor turns the
 * provider into its request name and strips "+" from the phone. doInBackground builds one JSON
 * body and POSTs it to the URL of the chosen OperationType. No reply is read, so success only
 * means the request returned without throwing.
 */
package com.pelvolin.solutionbank.cards.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.MobileProvider;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SetSmsNotificationTask extends BaseTask {
    private String cardHash;
    private String provider;
    private String phoneNum;
    private String payPass;
    private boolean linked = false;
    private OperationType opType;

    public SetSmsNotificationTask(Context cnt, String sessionId, String cardHash, MobileProvider provider, String phoneNum, String payPass, OperationType opType) {
        super(cnt, sessionId);
        this.cardHash = cardHash;
        // provider must not be null; its request name is resolved once, here, with the given
        // context.
        this.provider = provider.getNameForRequest(cnt);
        // Every "+" is removed, so "+291234567" becomes "291234567". getPhoneNum returns this
        // stripped form, without the prefix added in the request.
        this.phoneNum = phoneNum.replace("+", "");
        this.payPass = payPass;
        this.opType = opType;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject input = new JSONObject()
                    .put("cardHash", cardHash)
                    .put("operator", provider)
                    .put("mobilePhone", this.phoneNum.startsWith("375") ? this.phoneNum : "375".concat(this.phoneNum))
                    .put("payPass", payPass);
            try {
                OkHttpHelper.getStringPost(this.opType.getUrl(), input.toString(), getSessionId());
                return true;
            } catch (UrlErr err) {
                // A network error clears bSend, keeps the UrlErr and replaces the builder text
                // with its message.
                this.bSend = false;
                this.urlErr = err;
                builder.setLength(0);
                builder.append(err.getMessage());
            }
        } catch (JSONException e) {
            // A JSONException sets bSend and shows the generic serverErr text instead.
            this.bSend = true;
            builder.setLength(0);
            builder.append(getContext().getString(R.string.serverErr));
        }
        return false;
    }

    public String getCardHash() {
        return cardHash;
    }

    public String getProvider() {
        return provider;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public OperationType getOpType() {
        return opType;
    }

    /**
     * Each operation carries its own endpoint, so one task class serves all three. REMOVE sends
     * the same body as the others: hash, operator, phone and pay password.
     */
    public enum OperationType {
        ADD(Constants.URL_SMS_NOTIFICATION_ADD), UPDATE(Constants.URL_SMS_NOTIFICATION_UPDATE), REMOVE(Constants.URL_SMS_NOTIFICATION_REMOVE);

        private final String REQ_URL;

        OperationType(String reqUrl) {
            this.REQ_URL = reqUrl;
        }

        public String getUrl() {
            return this.REQ_URL;
        }
    }
}
