/*
 * Requests a formatted receipt document for one transaction, identified by payment id, document
 * type and the paying product's type and id. The returned text is stored for getText and also
 * saved to a file through ReceiptShareHelper. An empty or missing "document" still ends the task
 * with true, but text stays null and no file is written.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.OkHttpHelper;
import com.pelvolin.solutionbank.utils.ReceiptShareHelper;

import org.json.JSONObject;

public class GetFormattedCheck extends BaseTask {

    private String text;
    private String type;
    private String paymentId;
    private String productId;
    private String productType;

    public GetFormattedCheck(Context cnt, String sessionId, String type, String paymentId, String productId, String productType) {
        super(cnt, sessionId);
        this.type = type;
        this.paymentId = paymentId;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {

            // The body sent has the shape {"transactionId":…, "documentType":…,
            // "paymentSource":{"type":…, "id":…}}.
            JSONObject jobj = new JSONObject();
            jobj.put("transactionId", paymentId);
            jobj.put("documentType", type);

            JSONObject resource = new JSONObject();
            resource.put("type", productType);
            resource.put("id", productId);

            jobj.put("paymentSource", resource);

            JSONObject jres = OkHttpHelper.getStringPost(Constants.GET_DUPLICATE_CHECK, jobj.toString(), sessionId);
            // optString yields "" for a missing key, so this one check covers both a missing and
            // an empty document.
            if(!TextUtils.isEmpty(jres.optString("document"))){
                text = jres.optString("document");
                // The save runs inside the try, so an exception here lands in the generic branch
                // and returns false even though text is already set.
                ReceiptShareHelper.saveReceiptToFile(jres.optString("document"), type, getContext());
            }
        } catch (UrlErr err) {
            urlErr = err;
            builder.setLength(0);
            builder.append(err.getMessage());
            return false;
        } catch (Exception exx) {
            bSend = true;
            builder.setLength(0);
            // Uses the fixed server-error string from resources rather than the exception's own
            // message.
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }

        return true;
    }

    public String getText() {
        return text;
    }

}
