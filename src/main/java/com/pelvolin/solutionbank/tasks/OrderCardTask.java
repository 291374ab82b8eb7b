/*
 * Places a card order built from an OrderInfo and then refreshes the card-account overview. The
 * request body always carries the receiving place and pay pass, plus reason, product code and
 * currency. The order type picks the endpoint and, for type 0, adds contract kind and code word.
 * The order post is skipped when DO_NOT_PAY is set, but the overview reload still runs. It fills
 * `clCardShets`, which callers read after completion. Failures leave a message in the inherited
 * `builder`, as in the other tasks.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.response.ResponseHandler;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderCardTask extends BaseTask {

    private List<ClCardShet> clCardShets;

    private OrderInfo orderInfo;

    public OrderCardTask(Context cnt, String sessionId, OrderInfo orderInfo, ResponseHandler responseHandler) {
        // Passes null where the other constructor form takes a values map; the response handler is
        // registered before the task runs.
        super(cnt, null, sessionId);
        this.orderInfo = orderInfo;
        setResponseHandler(responseHandler);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            String url = null;
            JSONObject jsonObject = new JSONObject()
                    .put("placeReceivingCard", orderInfo.getOrderCardFilial().getRestrictionValue())
                    .put("payPass", orderInfo.getPayPass());
            if(orderInfo.getReason() != null) {
                jsonObject.put("reason", orderInfo.getReason().getValue());
            }
            // With a card type chosen, both product code and currency come from it; otherwise they
            // come from OrderInfo's own productCode and new-account currency.
            jsonObject.put("productCode", orderInfo.getOrderCardType() != null  ? orderInfo.getOrderCardType().getValue() :
                    orderInfo.getProductCode()).put("contractCurrency", orderInfo.getOrderCardType() != null  ?
                    orderInfo.getOrderCardType().getContractCurrency() : orderInfo.getCurrencyForOpenNewAccount());

            // Type 0 opens a new card account and reads getOrderCardType() without a null check,
            // so that order needs a card type set. Types 15 and 16 go to the expire and bad-card
            // reissue endpoints. Types 1, 17 and 22 share the issue endpoint.
            switch (orderInfo.getType()) {
                case 0:
                    jsonObject.put("contractKind", orderInfo.getOrderCardType().getContractKind());
                    jsonObject.put("codeWord", orderInfo.getCodeWord());
                    url = Constants.OPEN_CARD_ACCOUNT_URL;
                    break;
                case 16:
                    url = Constants.ORDER_FOR_BAD_CARD_URL;
                    break;
                case 15:
                    url = Constants.ORDER_FOR_EXPIRE_CARD_URL;
                    break;
                case 1:
                case 17:
                case 22:
                    url = Constants.ORDER_ISSUE_CARD_URL;
                    break;
            }

            // The order response is not inspected; only a thrown UrlErr or other exception marks
            // the order as failed.
            if (!Constants.AppConfig.DO_NOT_PAY) {
                OkHttpHelper.getStringPost(url, jsonObject.toString(), sessionId);
            }

            /*
            * Reload the card accounts overview.
            */
            jsonObject = new JSONObject();
            jsonObject.put("currentAccount", new JSONObject());
            JSONObject subObj = new JSONObject();
            // withBalance is sent as the four-character string "null", not a JSON null.
            subObj.put("withBalance", "null");
            jsonObject.put("cardAccount", subObj);

            // The list is created before the overview request. If the order post fails,
            // `getClCardShets` still returns null. If the overview fails, it returns an empty or
            // partly filled list.
            clCardShets = new ArrayList<>();
            jsonObject = OkHttpHelper.getStringPost(Constants.URL_PRODUCT1, jsonObject.toString(), sessionId);
            jsonObject = jsonObject.getJSONObject("overviewResponse");

            if (jsonObject.has("cardAccount")) {
                JSONArray jsonArray = jsonObject.getJSONArray("cardAccount");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // Each ClCardShet receives its array position as its first argument, so the
                    // first account gets 0.
                    clCardShets.add(new ClCardShet(i, jsonArray.getJSONObject(i), false));
                }
            }

        } catch (UrlErr e) {
            urlErr = e;
            builder.setLength(0);
            // A server error explicitly clears `bSend`, while the generic-exception branch below
            // sets it.
            bSend = false;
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

    public List<ClCardShet> getClCardShets() {
        return clCardShets;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
