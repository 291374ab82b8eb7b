/*
 * Reloads selected product lists with one request to the product overview URL. The four
 * constructor flags choose which sections (card accounts, deposits, current accounts, credits) go
 * into the request body. Each section found in the overviewResponse object is parsed into its own
 * list for the getters. Parsing follows the response, not the flags, so a section the server
 * returns unasked still fills its list. A UrlErr keeps its message with bSend false, and anything
 * else stores the server-error string with bSend true.
 */
package com.pelvolin.solutionbank.deposits.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateProductListTask extends BaseTask {

    /**
     * Each list stays null when its section is missing from the response, so null means the
     * section was not returned, while an empty list means it was returned with no entries.
     */
    private List<ClCardShet> mCardAccs = null;
    private List<ClDeposit> mDeposits = null;
    private List<ClDeposit> mAccounts = null;
    private List<ClCredit> mCredits = null;

    private boolean updateCardAccs;
    private boolean updateDeposits;
    private boolean updateAccounts;
    private boolean updateCredits;

    public UpdateProductListTask(Context _cnt, String _sessionId, boolean reqCardAccounts, boolean reqDeposits, boolean reqCurrentAccounts, boolean reqCredits) {
        super(_cnt, _sessionId);
        updateCardAccs = reqCardAccounts;
        updateDeposits = reqDeposits;
        updateAccounts = reqCurrentAccounts;
        updateCredits = reqCredits;
    }

    @Override
    protected Boolean doInBackground(Void... none) {
        //делаем запрос
        JSONArray array;
        JSONObject obj;
        // If all four flags are false, the empty object is still posted.
        JSONObject postObj = new JSONObject();
        try {
            //запрашиваем счета по картам
            if (updateCardAccs) {
                JSONObject post = new JSONObject();
                // The card-account section is the only one sent with content: a withBalance key
                // whose value is the string "null", not a JSON null.
                post.put("withBalance", "null");
                postObj.put("cardAccount", post);
            }
            if (updateDeposits)
                postObj.put("depositAccount", new JSONObject());
            if (updateAccounts)
                postObj.put("currentAccount", new JSONObject());
            if (updateCredits)
                postObj.put("creditAccount", new JSONObject());
            JSONObject repObj = getStringPost(Constants.URL_PRODUCT1, postObj.toString(), sessionId);
            // getJSONObject throws when overviewResponse is missing, and the generic catch then
            // reports a server error.
            repObj = repObj.getJSONObject("overviewResponse");
            //парсим карт аккаунтсы
            array = repObj.optJSONArray("cardAccount");
            if (array != null) {
                mCardAccs = new ArrayList<>();
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    obj = array.getJSONObject(i);
                    // Only card accounts also receive their index i in the array.
                    ClCardShet accSht = new ClCardShet(i, obj, false);
                    mCardAccs.add(accSht);
                }
            }
            //парсим депозиты
            array = repObj.optJSONArray("depositAccount");
            if (array != null) {
                mDeposits = new ArrayList<>();
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    obj = array.getJSONObject(i);
                    // Deposits and current accounts are both parsed into ClDeposit. The second
                    // constructor argument is false here and true in the current-account block,
                    // the only difference between the two loops.
                    ClDeposit deposit = new ClDeposit(obj, false);
                    mDeposits.add(deposit);
                }
            }
            //парсим счета
            array = repObj.optJSONArray("currentAccount");
            if (array != null) {
                mAccounts = new ArrayList<>();
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    obj = array.getJSONObject(i);
                    ClDeposit deposit = new ClDeposit(obj, true);
                    mAccounts.add(deposit);
                }
            }
            //парсим кредитные счета
            array = repObj.optJSONArray("creditAccount");
            if (array != null) {
                mCredits = new ArrayList<>();
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    obj = array.getJSONObject(i);
                    ClCredit credit = new ClCredit(obj);
                    mCredits.add(credit);
                }
            }
            return true;
        } catch (UrlErr ex){
            bSend = false;
            urlErr = ex;
            builder.setLength(0);
            builder.append(ex.getMessage());
        } catch (Exception ex){
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
        }
        return false;
    }

    public List<ClCardShet> getCardAccs() {
        return mCardAccs;
    }

    public List<ClDeposit> getDeposits() {
        return mDeposits;
    }

    public List<ClDeposit> getAccounts() {
        return mAccounts;
    }

    public List<ClCredit> getCredits() {
        return mCredits;
    }
}
