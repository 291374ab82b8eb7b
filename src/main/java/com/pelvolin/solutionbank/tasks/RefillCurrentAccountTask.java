/*
 * Posts a payment to either a current account or a deposit, chosen by comparing urlAttributes with
 * two Constants values, then reloads the client's deposit and current accounts into a ClDeposit
 * list. doInBackground runs both requests in that order with the stored sessionId. Once the task
 * has finished, callers read the reloaded list and the constructor values through the getters. If
 * urlAttributes matches neither constant, no payment is sent but the list is still reloaded.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefillCurrentAccountTask extends BaseTask{

    private String id;
    private String send;
    private List<ClDeposit> arrDeposits;
    private String nameCurrentAccount;
    private String amount;
    private String currency;
    private boolean isCurrenctAccount;
    private String urlAttributes;

    /**
     * deposit is read here only for isCurrentAccount(), so it must not be null. send is the
     * ready-made request body and is posted unchanged.
     */
    public RefillCurrentAccountTask(Context cnt,String sessionID,String id,String send,String nameCurrentAccount,String amount,String currency, ClDeposit deposit,String urlAttributes)
    {
        super(cnt,sessionID);
        this.id = id;
        this.send = send;
        this.nameCurrentAccount = nameCurrentAccount;
        this.amount = amount;
        this.currency = currency;
        this.isCurrenctAccount = deposit.isCurrentAccount();
        this.urlAttributes = urlAttributes;

    }

    @Override
    protected Boolean doInBackground(Void... arg0) {

        try {

            // equals is called on the constant, so a null urlAttributes falls through both
            // branches without throwing.
            if(Constants.URL_ACCOUNT_ADD_CONDITION.equals(urlAttributes)) {
                getStringPost(Constants.URL_REFILL_CURRENT_ACCOUNT, send, sessionId);
            }else if(Constants.URL_DEPO_ADD_CONDITION.equals(urlAttributes))
            {
                getStringPost(Constants.URL_DEPO_ADD_PAY, send, sessionId);
            }

            //загрузка депозитов
            try {
                // The reload request names both the depositAccount and the currentAccount
                // sections, each as an empty object.
                JSONObject json = new JSONObject().put("depositAccount",new JSONObject()).put("currentAccount",new JSONObject());
                json = getStringPost(Constants.URL_PRODUCT1,json.toString(),sessionId);
                json = json.getJSONObject("overviewResponse");

                JSONArray jAr = json.optJSONArray("depositAccount");
                JSONArray jArCurrent = json.optJSONArray("currentAccount");

                // Deposits are added first, then current accounts, flagged by the second ClDeposit
                // argument as false and true. A missing section is skipped. Example: two deposits
                // and one current account give a list of three in which only index 2 is flagged
                // true.
                arrDeposits = new ArrayList<>();

                if (jAr != null) {
                    for (int i = 0; i < jAr.length(); i++) {
                        arrDeposits.add(new ClDeposit(jAr.getJSONObject(i),false));
                    }
                }

                if (jArCurrent != null) {
                    for (int i = 0; i < jArCurrent.length(); i++) {
                        arrDeposits.add(new ClDeposit(jArCurrent.getJSONObject(i),true));
                    }
                }

            } catch (JSONException e) {
                // A JSON failure here leaves arrDeposits null or partly filled, and the task still
                // returns true.
                e.printStackTrace();
            }

            return true;

        } catch (UrlErr err) {

            // A UrlErr from either the payment or the reload lands here, so false can follow a
            // payment that was already posted. The error message replaces any earlier builder
            // text.
            urlErr = err;
            builder.setLength(0);
            builder.append(err.getMessage());

            return false;
        }

    }


    public String getSend() {
        return send;
    }

    public String getId() {
        return id;
    }

    /**
     * Null until doInBackground has reached the reload step.
     */
    public List<ClDeposit> getArrDeposits() {
        return arrDeposits;
    }

    public String getNameCurrentAccount() {
        return nameCurrentAccount;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public int getTaskType() {
        return 69;
    }

}
