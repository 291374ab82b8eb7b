/*
 * Reissues a virtual card described by OrderInfo, then reloads the client's card accounts, so the
 * caller gets the new card's hash and a fresh ClCardShet list. Both requests go through
 * OkHttpHelper.getStringPost with the session id. For three server error codes, the error response
 * still carries a cardHash. In that case the hash is recorded and the cards reloaded, but the task
 * reports failure with the error kept in urlErr.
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
import org.json.JSONException;
import org.json.JSONObject;

public class ReorderVirtualCardTask extends BaseTask {

    private OrderInfo orderInfo;
    private List<ClCardShet> clCardShets;
    private String cardHash;

    /**
     * The values map passed to super is null, and the handler is attached through
     * setResponseHandler.
     */
    public ReorderVirtualCardTask(Context cnt, String sessionID, OrderInfo orderInfo, ResponseHandler responseHandler) {
        super(cnt, null, sessionID);
        this.orderInfo = orderInfo;
        setResponseHandler(responseHandler);
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        try {

            String url = Constants.REISSUE_VIRTUAL_CARD;

            // The reissue body carries the pay password, contract currency, kind and number, and
            // the id of the card being reissued as reissueCardHash.
            JSONObject json = new JSONObject()
                    .put("payPass",orderInfo.getPayPass());
            json.put("contractCurrency",orderInfo.getCurrencyCode());
            json.put("contractKind",orderInfo.getContractKind());
            json.put("contractNumber",orderInfo.getContractNumber());
            json.put("reissueCardHash",orderInfo.getCardId());

            JSONObject jSend = OkHttpHelper.getStringPost(url,json.toString(),sessionId);
            // getString throws JSONException if cardHash is absent, and the generic catch turns
            // that into a serverErr failure.
            cardHash = jSend.getString("cardHash");
            //обновляем список карт

            json = new JSONObject().put("currentAccount",new JSONObject());
            // The reload asks for currentAccount and cardAccount sections; withBalance is sent as
            // the literal string "null", not JSON null.
            JSONObject jcard = new JSONObject();
            jcard.put("withBalance","null");
            json.put("cardAccount",jcard);

            // The list is created before the reload request, so a reload that throws UrlErr with
            // an unhandled code leaves it empty rather than null.
            clCardShets = new ArrayList<>();

            jSend = OkHttpHelper.getStringPost(Constants.URL_PRODUCT1,json.toString(),sessionId);
            JSONObject jsonObject = jSend.getJSONObject("overviewResponse");

            // A response without cardAccount leaves the list empty. Each ClCardShet receives its
            // position in the array, so the first card gets 0.
            if(jsonObject.has("cardAccount")){

                JSONArray ja = jsonObject.getJSONArray("cardAccount");
                int jlenght = ja.length();
                for(int i = 0;i<jlenght;i++){

                    clCardShets.add(new ClCardShet(i,ja.getJSONObject(i),false));
                }
            }


            return true;

        } catch (UrlErr err) {

            // For codes 117020, 117000 and 117010, the error response is read for a cardHash and
            // the card list is reloaded. The method still returns false for these codes
            // afterwards.
            if((err.getErrCode() == 117020)||(err.getErrCode() == 117000)||(err.getErrCode() == 117010)) {

                try {

                    cardHash = err.getResponseWithError().getString("cardHash");
                    JSONObject json =  new JSONObject().put("currentAccount" ,new JSONObject());
                    JSONObject jcard = new JSONObject();
                    jcard.put("withBalance","null");
                    json.put("cardAccount",jcard);

                    JSONObject jSend;
                    clCardShets = new ArrayList<>();

                    // If this reload throws, an empty object is used instead. getJSONObject then
                    // throws JSONException, so cardHash is kept but the list stays empty.
                    try {
                        jSend = OkHttpHelper.getStringPost(Constants.URL_PRODUCT1, json.toString(), sessionId);
                    } catch (UrlErr err1) {

                        err1.printStackTrace();
                        jSend = new JSONObject();
                    }
                    JSONObject jsonObject = jSend.getJSONObject("overviewResponse");

                    if(jsonObject.has("cardAccount")){

                        JSONArray ja = jsonObject.getJSONArray("cardAccount");
                        int jlenght = ja.length();
                        for(int i = 0;i<jlenght;i++){

                            clCardShets.add(new ClCardShet(i,ja.getJSONObject(i),false));
                        }
                    }

                }catch (JSONException jerr)
                {
                    jerr.printStackTrace();
                }

            }


            // Every UrlErr ends here, including the three handled codes, with bSend cleared and
            // the server message in builder.
            urlErr = err;

            builder.setLength(0);
            bSend = false;
            builder.append(err.getMessage());

            return false;
        }
        catch(Exception e){

            // Other exceptions set bSend and use the generic serverErr text.
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));

            return false;
        }

    }

    public List<ClCardShet> getClCardShets() {
        return clCardShets;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getCardHash() {
        return cardHash;
    }
}
