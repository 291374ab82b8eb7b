/*
 * Loads a list of quick payments by posting a request and deserializing the reply's "quickPays"
 * array into ClQuickPayment objects with Gson. productId is only stored here, so the caller can
 * read it back alongside the result.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetQuickPaymentsTask extends BaseTask{


    private List<ClQuickPayment> quickPayments;
    private String productId;

    public GetQuickPaymentsTask(Context cnt, String sessionId, String productId) {
        super(cnt, sessionId);
        this.productId = productId;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Reset before any other step, so a run without a session, or one with a missing or null
        // "quickPays", leaves an empty list rather than null.
        quickPayments = new ArrayList<>();
        // With a null session id no request is sent and the task succeeds with the empty list.
        if(sessionId == null) return true;

        try {
            JSONObject jobj = new JSONObject();
            // In org.json, putting a null value removes the key, so the body sent is "{}".
            jobj.put("quickPayId", null);
            JSONObject jres = getStringPost(Constants.URL_GET_QUICK_PAYMENTS, jobj.toString(), sessionId);
            // isNull is true both for a missing key and for a JSON null, and either case keeps the
            // empty list.
            if (!jres.isNull("quickPays")) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<ClQuickPayment>>() {}.getType();
                quickPayments = gson.fromJson(jres.optJSONArray("quickPays").toString(), listType);
            }
            return true;
        } catch (UrlErr err) {
            urlErr = err;
            builder.setLength(0);
            builder.append(err.getMessage());
            return false;
        } catch (Exception exx) {
            bSend = true;
            builder.setLength(0);
            // Unlike most tasks here, builder gets the exception's own message rather than the
            // server-error string.
            builder.append(exx.getMessage());
            return false;
        }
    }

    @Override
    public int getTaskType() {
        return 16;
    }

    public List<ClQuickPayment> getQuickPayments() {
        return quickPayments;
    }

    public String getProductId() {
        return productId;
    }
}
