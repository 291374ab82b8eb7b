/*
 * Fetches an attributes array for a card-related request and exposes it from the
 * "reissueAttributes" key. The type argument chooses both the endpoint and the request body. The
 * response handler given to the constructor is registered through setResponseHandler before the
 * task runs. In demo mode the body is built but no request is made, and the task succeeds with
 * attributes null.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.response.ResponseHandler;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetOrderCardAttributeTask extends BaseTask {
    private JSONArray attributes;
    private int type;
    private String cardId;
    private ClCardShet clCardShet;

    public GetOrderCardAttributeTask(Context cnt, String sessionId, ClCardShet clCardShet, String cardId, int type, ResponseHandler responseHandler) {
        super(cnt, sessionId);
        this.cardId = cardId;
        this.type = type;
        this.clCardShet = clCardShet;
        setResponseHandler(responseHandler);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject jObj = new JSONObject();
            String url = null;
            // For any nonzero type with a non-null clCardShet, the contract's currency code,
            // product code and id go into the body; with clCardShet null those fields are absent.
            if (type != 0) {
                if (clCardShet != null){
                    jObj.put("contractCurrency", clCardShet.getCurrency().getCode());
                    jObj.put("productCode", clCardShet.getProductCode());
                    jObj.put("contractNumber", clCardShet.getId());
                    // cardHash is sent only when cardId is non-empty.
                    if(!TextUtils.isEmpty(cardId))
                        jObj.put("cardHash", cardId);
                }
            }
            // Type 0 adds "withVirtual": true and uses the open-card-account URL. Types 1, 22 and
            // 17 share the issue-card URL, 16 uses the bad-card URL and 15 the expire-card URL.
            // For example, type 22 sends the contract fields to GET_ATTR_FOR_ISSUE_CARD_URL. Any
            // other type leaves url null.
            switch (type) {
                case 0:
                    jObj.put("withVirtual", true);
                    url = Constants.GET_ATTR_FOR_OPEN_CARD_ACCOUNT_URL;
                    break;
                case 1:
                case 22:
                case 17:
                    url = Constants.GET_ATTR_FOR_ISSUE_CARD_URL;
                    break;
                case 16:
                    url = Constants.GET_ATTR_FOR_BAD_CARD_URL;
                    break;
                case 15:
                    url = Constants.GET_ATTR_FOR_EXPIRE_CARD_URL;
                    break;
            }
            // Checked after the body is built but before any network call.
            if (isDemoMode()) {
                return true;
            }
            JSONObject jres = OkHttpHelper.getStringPost(url, jObj.toString(), sessionId);
            // Null when the reply lacks "reissueAttributes" or it is not an array.
            attributes = jres.optJSONArray("reissueAttributes");
        } catch (UrlErr err) {
            urlErr = err;
            builder.setLength(0);
            builder.append(err.getMessage());
            return false;
        } catch (Exception exx) {
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
        return true;
    }

    public JSONArray getAttributes() {
        return attributes;
    }

    public int getType() {
        return type;
    }

    public String getCardId() {
        return cardId;
    }
}
