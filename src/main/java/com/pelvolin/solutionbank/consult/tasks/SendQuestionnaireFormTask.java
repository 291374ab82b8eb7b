/*
 * Background task that turns a filled form into JSON with collectData, wraps it under
 * questionnaireList and posts it to the server. The reply is never read, so the task reports
 * success whenever no exception is thrown.
 */
package com.pelvolin.solutionbank.consult.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.consult.models.QFormModel;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import org.json.JSONObject;

public class SendQuestionnaireFormTask extends BaseTask {

    private QFormModel mFormData;

    public SendQuestionnaireFormTask(Context context, QFormModel formData) {
        super(context);
        mFormData = formData;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject data = new JSONObject()
                    .put("questionnaireList", mFormData.collectData());
            // In test mode the request is skipped but true is still returned, so the caller's
            // success path runs.
            if (!Constants.AppConfig.TEST_CALL_REQUEST) {
                OkHttpHelper.getStringPost(Constants.URL_SEND_QFORM, data.toString());
            }
            return true;
        } catch (UrlErr err) {
            // Errors are reported through the inherited builder and bSend, just as in
            // GetQuestionnaireFormTask.
            builder.setLength(0);
            builder.append(err.getMessage());
            bSend = false;
        } catch (Exception e) {
            bSend = true;
            builder.setLength(0);
            builder.append(getContext().getString(R.string.serverErr));
        }
        return false;
    }
}
