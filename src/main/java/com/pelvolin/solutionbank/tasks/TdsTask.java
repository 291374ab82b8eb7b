/*
 * Sends one JSON request that turns a card setting on or off, choosing the payload by connectTds
 * and posting it with the inherited sessionId. The reply body is ignored: a run succeeds when the
 * post throws nothing. Callers can read isConnectTds and getCardId to know which card and
 * direction a result refers to.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import org.json.JSONObject;

public class TdsTask extends BaseTask {

    private boolean connectTds;
    private String cardId;
    private String phone;
    private String message;


    public TdsTask(Context context, String folderName, boolean connectTds, String cardId, String phone, String message) {
        super(context, folderName);
        this.connectTds = connectTds;
        this.cardId = cardId;
        this.phone = phone;
        this.message = message;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject root = new JSONObject();
            // operation is 1 for connecting and 0 otherwise; phone and personalMessage are added
            // only when connecting, so a disconnect sends just operation and card.
            root.put("operation", connectTds ? 1 : 0);
            root.put("card", cardId);
            if (connectTds) {
                root.put("phone", phone);
                root.put("personalMessage", message);
            }

            getStringPost(Constants.TDS_URL, root.toString(), sessionId, null, null);

        } catch (UrlErr e) {
            // bSend is cleared here, while the generic branch below sets it.
            bSend = false;
            urlErr = e;
            builder.setLength(0);
            builder.append(e.getMessage());
            return false;
        } catch (Exception e) {
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }

        return true;
    }

    public boolean isConnectTds() {
        return connectTds;
    }

    public String getCardId() {
        return cardId;
    }

    @Override
    public int getTaskType() {
        return 53;
    }
}
