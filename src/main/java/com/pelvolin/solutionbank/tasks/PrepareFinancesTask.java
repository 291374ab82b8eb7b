/*
 * Refreshes card balances in the background and then loads the national bank exchange rates.
 * doInBackground keeps asking ClMainSys for the cards that still need a balance and turns each
 * card into a property map. It fills the XML balance template once per card and posts the whole
 * batch in one call. Each reply adds to the shared error text, marks its card invalid or sets the
 * card's amount. After the loop, requestRates fills mCursMain, which callers read through
 * getCursMain once the task returns true.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.units.JsonCursMain;
import com.pelvolin.solutionbank.units.KomplatResponseItem;
import com.pelvolin.solutionbank.utils.OkHttpHelper;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrepareFinancesTask extends BaseTask {


    /**
     * Stays null unless requestRates completes.
     */
    private JsonCursMain mCursMain = null;

    public JsonCursMain getCursMain() {
        return mCursMain;
    }


    /**
     * Balance request template. Utils.formatXML substitutes its placeholders from one card's
     * property map, as built by ClCard.getMap, giving one request per card.
     */
    private final static String SEND_STR = "<BS_Request>\n" +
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


    public PrepareFinancesTask(Context cnt, String _session, ClMainSys sys) {
        super(cnt, _session);
        mMainSys = sys;
    }

    private ClMainSys mMainSys;
    /**
     * Collects the unhandled error messages of all replies, separated by a blank line. It is
     * cleared at the start of each run.
     */
    private StringBuilder mErrorBuilder = new StringBuilder();

    /**
     * Shared formatter for the day-level date that requestRates appends as the time parameter.
     */
    private static final SimpleDateFormat df = Utils.createNewSimpleDateFormat("yyyy-MM-dd", null);

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            mErrorBuilder.setLength(0);
            List<ClCard> cardsForBalance;

            // Loops while ClMainSys returns a list of cards still needing a balance. A null result
            // ends the loop, and each returned list is sent as one batch.
            while ((cardsForBalance = mMainSys.getCardsNeedsBalanceForFinance()) != null) {
                List<Map<String, String>> cardsPropsList = new ArrayList<>();
                ClUser clUser = mMainSys.getUser();
                for (ClCard card : cardsForBalance) {
                    // The map supplies the template's values and is read for its "hash" entry,
                    // which later pairs each reply with its card.
                    Map<String, String> cardProps = card.getMap(clUser, null);
                    cardsPropsList.add(cardProps);
                }
                List<KomplatResponseItem> komplatResponseItems = requestBalances(cardsPropsList);

                // A null list means the reply held no komplatResponse items, so this batch changes
                // no card.
                if (komplatResponseItems != null) {
                    for (KomplatResponseItem komplatResponseItem : komplatResponseItems) {
                        if (komplatResponseItem.isHasUnhandledError()) {
                            if (mErrorBuilder.length() > 0) {
                                mErrorBuilder.append("\n\n");
                            }
                            mErrorBuilder.append(komplatResponseItem.getErrorMessage());
                        } else {
                            // Replies are matched back to cards by the hash taken from the request
                            // map. A reply whose card is not found is ignored.
                            ClCard card = mMainSys.findCardbyId(komplatResponseItem.getId());
                            if (card != null) {
                                // A blocked card is marked invalid instead of getting an amount.
                                if (komplatResponseItem.isBlocked()) {
                                    card.setUnValid();
                                } else {
                                    card.setAmount(komplatResponseItem.getAmount());
                                }
                            }
                        }
                    }
                }
            }

            // Rates are requested only after all balance batches finish. An exception here fails
            // the whole task even though balances were already applied.
            requestRates();
            return true;
        } catch (UrlErr e1) {
            urlErr = e1;
            builder.setLength(0);
            builder.append(e1.getMessage());
        } catch (Exception e) {
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
        }
        return false;
    }


    /**
     * Builds one XML request per card map, posts them together through Utils.simpleExecute and
     * wraps each komplatResponse element in a KomplatResponseItem. The i-th reply gets the hash of
     * the i-th map, so replies must come back in request order. Returns null when the array is
     * missing or empty; for example, a reply without komplatResponse gives len 0.
     */
    private List<KomplatResponseItem> requestBalances(List<Map<String, String>> cardsPropsList) throws org.json.JSONException, UrlErr {
        List<String> sends = new ArrayList<>();
        for (Map<String, String> cardProps : cardsPropsList) {
            sends.add(Utils.formatXML(SEND_STR, cardProps));
        }

        JSONObject jobj = getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE, Utils.simpleExecute(sends), sessionId, true);

        JSONArray jsonArray = jobj.optJSONArray("komplatResponse");
        int len = jsonArray != null ? jsonArray.length() : 0;

        if (len > 0) {
            List<KomplatResponseItem> responses = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                jobj = jsonArray.getJSONObject(i);
                responses.add(new KomplatResponseItem(cardsPropsList.get(i).get("hash"), jobj));
            }
            return responses;
        }

        return null;
    }

    private void requestRates() throws org.json.JSONException, java.text.ParseException, UrlErr {
        builder.setLength(0);
        final long time = new Date().getTime();
        // builder is the inherited shared buffer, cleared first. The URL is the rates resource
        // plus &time= and the current day formatted as yyyy-MM-dd.
        builder.append(cnt.getString(R.string.nbrb_rates_url)).append("&time=").append(df.format(time));
        JSONObject jobj = OkHttpHelper.getJObjectGet(builder.toString());
        // The same timestamp used in the URL is passed to JsonCursMain together with the parsed
        // reply.
        mCursMain = new JsonCursMain(jobj, time);
    }

    @Override
    public int getTaskType() {
        return 60;
    }
}
