/*
 * Requests balances for several cards in one post. Each map in the list fills a copy of the
 * balance template, and Utils.simpleExecute combines the filled requests into a single body. Each
 * entry of the returned komplatResponse array is paired with the request map at the same index and
 * keyed by that map's "hash" value. doInBackground succeeds only when at least one response item
 * was parsed. The type argument is stored for the caller and is not sent.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.units.KomplatResponseItem;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardBalanceTask extends BaseTask {

    private int type;
    private List<KomplatResponseItem> mRespItems;
    /**
     * Holds one map per card; its order decides which response item belongs to which card.
     */
    private List<Map<String, String>> mReqValues;

    /**
     * Card-authenticated balance request: ClientId and AuthClientId carry the same {%hash%} card
     * marker, Currency comes from {%Currency%}, and the single authorization parameter is the
     * card-expiry marker.
     */
    private static final String SEND_STR = "<BS_Request>\n" +
                    "                       <Version>@{version}</Version>\n" +
                    "                       <RequestType>Balance</RequestType>\n" +
                    "                       <ClientId IdType=\"MS\">#{{%hash%}@[card_number]}</ClientId>\n" +
                    "                       <AuthClientId IdType=\"MS\">#{{%hash%}@[card_number]}</AuthClientId>\n" +
                    "                       <TerminalTime>@{pay_date}</TerminalTime>\n" +
                    "                       <TerminalId>@{terminal_id_mb}</TerminalId>\n" +
                    "                       <TerminalCapabilities>\n" +
                    "                       <BooleanParameter>Y</BooleanParameter>\n" +
                    "                       <LongParameter>Y</LongParameter>\n" +
                    "                       <AnyAmount>Y</AnyAmount>\n" +
                    "                       <ScreenWidth>99</ScreenWidth>\n" +
                    "                       <CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth>\n" +
                    "                       </TerminalCapabilities>\n" +
                    "                       <Balance Currency=\"{%Currency%}\">\n" +
                    "                       <AuthorizationDetails Count=\"1\">\n" +
                    "                       <Parameter Idx=\"1\" Name=\"Срок действия карточки\">#{{%hash%}@[card_expire]}</Parameter>\n" +
                    "                       </AuthorizationDetails>\n" +
                    "                       </Balance>\n" +
                    "                       </BS_Request>";

    public CardBalanceTask(Context cnt, List<Map<String, String>> values,
                           String sessionId, int type) {
        super(cnt, sessionId);

        this.type = type;
        mReqValues = values;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // makeRequest leaves mRespItems null when the response has no komplatResponse array or
            // that array is empty, so the method falls through to false without writing a message.
            makeRequest();

            if (mRespItems != null) {
                return true;
            }

        } catch (UrlErr e) {
            urlErr = e;
            builder.setLength(0);
            builder.append(e.getMessage());

        } catch (Exception e) {
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
        }
        // Reached after either catch and after an empty response.
        return false;
    }

    // Sends one batched balance request for all cards; responses are matched to requests by index
    protected void makeRequest() throws Exception {
        List<String> preparedReq = new ArrayList<>();
        for (Map<String, String> valuesItem : mReqValues) {
            preparedReq.add(Utils.formatXML(SEND_STR, valuesItem));
        }
        JSONObject jresp = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE, Utils.simpleExecute(preparedReq), sessionId, true);

        JSONArray komplatResponseArr = jresp.optJSONArray("komplatResponse");

        // A missing array is handled like an empty one: len is 0 and mRespItems stays null.
        int len = komplatResponseArr != null ? komplatResponseArr.length() : 0;
        if (len > 0) {
            mRespItems = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                JSONObject komplatResp = komplatResponseArr.getJSONObject(i);
                // Pairing by index assumes the server answers in request order. With 3 requests
                // and 4 responses, mReqValues.get(3) throws IndexOutOfBoundsException, which is
                // reported as the server error. With fewer responses than requests, the later
                // cards simply get no item.
                mRespItems.add(new KomplatResponseItem(mReqValues.get(i).get("hash"), komplatResp));
            }
        }

    }

    @Override
    public int getTaskType() {
        return 7;
    }

    public int getType() {
        return type;
    }

    public List<KomplatResponseItem> getRespItems() {
        return mRespItems;
    }
}
