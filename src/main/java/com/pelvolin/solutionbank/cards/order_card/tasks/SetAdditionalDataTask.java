/*
 * Sends the Latin first name, Latin last name and code word for a card order as one JSON POST. The
 * task keeps the three values so a caller can read them back after the run. No reply is read, so
 * success only means the request returned without throwing.
 */
package com.pelvolin.solutionbank.cards.order_card.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import org.json.JSONObject;

/**
 * Represents an asynchronous operation to send Additional Data (for Card Order)
 * POST to: {@link Constants#URL_SET_ADDITIONAL_DATA},
 * input JSONObject: (String) "latFirstName"
 * &#160;&#160;&#160;&#160;(String) "latLastName"
 * &#160;&#160;&#160;&#160;(String) "codeWord"
 * output JSONObject: none
 */
public class SetAdditionalDataTask extends BaseTask {
    private String mFirstName;
    private String mLastName;
    private String mCodeword;

    public SetAdditionalDataTask(Context context, String sessionId, String latFirstName, String latLastName, String codeword) {
        super(context, sessionId);
        mFirstName = latFirstName;
        mLastName = latLastName;
        mCodeword = codeword;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject object = new JSONObject()
                    .put("latFirstName", mFirstName)
                    .put("latLastName", mLastName)
                    .put("codeWord", mCodeword);

            // When USE_FAKE_RESPONSES is set, no request is made and the run still reports true.
            if (!Constants.AppConfig.USE_FAKE_RESPONSES) {
                OkHttpHelper.getStringPost(Constants.URL_SET_ADDITIONAL_DATA, object.toString(), sessionId);
            }

            return true;
        } catch (UrlErr err) {
            this.urlErr = err;
            builder.setLength(0);
            builder.append(err.getMessage());
        } catch (Exception e) {
            bSend = true;
            builder.setLength(0);
            builder.append(getContext().getString(R.string.serverErr));
        }
        return false;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getCodeword() {
        return mCodeword;
    }

    @Override
    public int getTaskType() {
        return 63;
    }
}
