/*
 * Looks up another bank client by phone number on a background thread and keeps the result as a
 * ForeignClient for the caller's response handler. The constructor records the number in shared
 * preferences. doInBackground sends the number to the client-search URL and hands any returned
 * JSON to handleResponse, which wraps it. On failure the error text goes into the inherited
 * builder and false is returned, so getForeignClient then returns null.
 */
package com.pelvolin.solutionbank.transfers;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.transfers.models.ForeignClient;
import com.pelvolin.solutionbank.utils.OkHttpHelper;
import com.pelvolin.solutionbank.utils.PreferencesManager;

import org.json.JSONObject;

public class GetForeignClientTask extends BaseTask {
    private String mPhoneNum;
    private ForeignClient mForeignClient;

    public GetForeignClientTask(Context context, String sessionId, String phoneNum) {
        super(context, sessionId);
        mPhoneNum = phoneNum;
        // Saving the number here lets TransferController.setForeignPhone prefill it the next time
        // that dialog opens with a null default.
        PreferencesManager.getInstance().setForeignPhone(phoneNum);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        JSONObject j;
        JSONObject response;

        try {
            // replace removes every plus sign, not just a leading one; for example "+123456" is
            // sent as "123456".
            j = new JSONObject().put("phoneNumber", mPhoneNum.replace("+", ""));
            // The built-in canned response is used only when the config flag is on and the number
            // is empty; otherwise a real POST is made with the session id.
            if (Constants.AppConfig.USE_FAKE_RESPONSES && TextUtils.isEmpty(mPhoneNum)) {
                response = new JSONObject("{\"errorInfo\":{\"error\":\"0\",\"errorText\":\"Successfully\"},\"lastName\":\"Иванова\",\"firstName\":\"Мария\",\"middleName\":\"Петровна\",\"cards\":[{\"cardHash\":\"v6cV5nMTqzPgmx2leZXZvZyW1LGNmHl9iHLyTZYux9y72RB1AfeD3X7CIA2JKI3HzVlB6fsTSkXoJDrgpwCNIQ\",\"maskedCardNumber\":\"6*** **** **** 8872\",\"currencyCode\":933},{\"cardHash\":\"C_DXkIt8w7zPh60Lb-LjphLZbsiKoCjLIRW_GxB-dl4A4id3upewuy1Bd0-ashUIyoD7ns8N-ln02yPMoKG0Gw\",\"maskedCardNumber\":\"5*** **** **** 5653\",\"currencyCode\":933}]}");
            } else {
                response = OkHttpHelper.getStringPost(Constants.URL_SEARCH_CLIENT, j.toString(), sessionId);
            }
            handleResponse(response);

            return true;
        } catch (UrlErr e) {
            this.urlErr = e;
            builder.setLength(0);
            builder.append(e.getMessage());
        } catch (Exception e) {
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
        }

        return false;
    }

    /**
     * A null response leaves mForeignClient unset, which callers in TransferController treat as no
     * client found.
     */
    private void handleResponse(JSONObject jForeignClient) {
        if (jForeignClient != null) {
            mForeignClient = new ForeignClient(mPhoneNum, jForeignClient);
        }
    }

    public ForeignClient getForeignClient() {
        return mForeignClient;
    }
}
