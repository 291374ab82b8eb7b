/*
 * Asks the server to deliver the card's CVC or CVV by POSTing the card hash. The reply is ignored,
 * so success only means the request returned without a UrlErr. With TEST_CARD_REQUISITES set, the
 * JSON is still built but no request is made, and the run reports true.
 */
package com.pelvolin.solutionbank.cards.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an asynchronous request for the card's CVC or CVV
 * POST to: {@link Constants#CARD_CVC_CVV_URL}
 * input JSONObject: (String) "cardHash"
 * output JSONObject: none
 */
public class GetCardCvcCvvTask extends BaseTask {
    private String cardHash;

    public GetCardCvcCvvTask(Context cnt, String sessionId, String cardHash) {
        super(cnt, sessionId);
        this.cardHash = cardHash;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject input = new JSONObject()
                    .put("cardHash", this.cardHash);
            if (Constants.AppConfig.TEST_CARD_REQUISITES) return true;
            try {
                OkHttpHelper.getStringPost(Constants.CARD_CVC_CVV_URL, input.toString(), getSessionId());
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
            this.bSend = true;
            builder.setLength(0);
            builder.append(getContext().getString(R.string.serverErr));
        }
        return false;
    }

    public String getCardHash() {
        return cardHash;
    }
}
