/*
 * Fetches the client questionnaire in the background. doInBackground calls
 * Constants.URL_NEW_DEPO_CLIENT with the session id and parses the JSON reply into a
 * ClDepoAncetaOut with Gson. It keeps the result for getClientForm, which returns null until a run
 * succeeds. A UrlErr is stored in urlErr and the run reports false.
 */
package com.pelvolin.solutionbank.cards.order_card.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes.depo.ClDepoAncetaOut;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.google.gson.GsonBuilder;

public class GetClientFormTask extends BaseTask {

    private ClDepoAncetaOut mClientForm;

    public GetClientFormTask(Context cnt, String sessionId) {
        super(cnt, sessionId);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // No request body is passed; only the session id goes with the call.
            String stringResponse = getStringResponse(Constants.URL_NEW_DEPO_CLIENT, null, sessionId);
            mClientForm = new GsonBuilder().create().fromJson(stringResponse, ClDepoAncetaOut.class);
            return true;
        } catch (UrlErr urlErr) {
            this.urlErr = urlErr;
        }
        return false;
    }

    public ClDepoAncetaOut getClientForm() {
        return mClientForm;
    }

    @Override
    public int getTaskType() {
        return 66;
    }
}
