/*
 * Fetches part of a card number for a card hash. doInBackground POSTs the hash to
 * CARD_REQUISITES_URL and stores the reply's "cardNumberPath" field, which getCardNumPart returns.
 * A network error clears bSend, keeps urlErr and copies its message into builder. A JSONException
 * sets bSend and puts the serverErr text there.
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

public class GetCardRequisitesTask extends BaseTask {
    private String cardHash;
    /**
     * Null until a successful run. It stays null when the request returns no object, and becomes
     * an empty string when the reply lacks the field, since optString defaults to "".
     */
    private String cardNumPart;

    public GetCardRequisitesTask(Context cnt, String sessionId, String cardHash) {
        super(cnt, sessionId);
        this.cardHash = cardHash;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject inpJson = new JSONObject().put("cardHash", this.cardHash);
            // With TEST_CARD_REQUISITES set, a fixed value is stored and no request is made.
            if (Constants.AppConfig.TEST_CARD_REQUISITES) {
                cardNumPart = "888888888888";
                return true;
            }
            try {
                JSONObject result = OkHttpHelper.getStringPost(Constants.CARD_REQUISITES_URL, inpJson.toString(), getSessionId());
                // A null reply still counts as success and leaves cardNumPart unchanged.
                if(result != null) {
                    cardNumPart = result.optString("cardNumberPath");
                }
                return true;
            } catch (UrlErr err) {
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

    public String getCardNumPart() {
        return cardNumPart;
    }
}
