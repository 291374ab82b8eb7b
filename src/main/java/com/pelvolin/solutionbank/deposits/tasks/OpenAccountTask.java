/*
 * Opens a new retail account with two server calls and then reloads the current-account list. It
 * fetches the attribute template for the product code, writes the chosen division number into the
 * DBODEPNUM attribute of the condition whose currency matches, and posts the edited template with
 * the optional pay pass to the open URL. The currency decides the body's shape: two fixed codes go
 * through a typed DTO, one of them trimming the conditions first, and every other currency sends
 * the raw JSON. Errors follow the bSend, urlErr and builder convention of BaseTask.
 */
package com.pelvolin.solutionbank.deposits.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.tasks.model.CompleteRequestOpenAccountDto;
import com.pelvolin.solutionbank.tasks.model.Condition;
import com.pelvolin.solutionbank.tasks.model.ReqOpenAccDto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenAccountTask extends BaseTask {

    private List<ClDeposit> mAccounts;
    /**
     * Request inputs captured at construction and read only by doInBackground.
     */
    private long mProductCode;
    private long mDepNum;
    private int mCurrency;
    private String mPayPass;

    public OpenAccountTask(Context _cnt, String _sessionId, long productCode, long depNum, int currency, String payPass) {
        super(_cnt, _sessionId);
        this.mCurrency = -1;
        this.mProductCode = productCode;
        this.mDepNum = depNum;
        this.mCurrency = currency;
        this.mPayPass = payPass;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            //подготавливаем запрос
            JSONObject retailAccount = new JSONObject();
            retailAccount.put("productCode", mProductCode);
            JSONObject idPRofileObj = new JSONObject();
            idPRofileObj.put("retailAccount", retailAccount);
            //отсылаем
            JSONObject json = getStringPost(Constants.URL_NEW_ACCOUNT_ATTR, idPRofileObj.toString(), getSessionId());
            JSONArray array = json.optJSONArray("retailAccounts");
            // Only the first retailAccounts entry is edited. An absent or empty array ends the
            // task with success, no open request and mAccounts null.
            if (array != null && array.length() > 0) {
                JSONObject accObj = array.optJSONObject(0);
                if (accObj != null) {
                    //подставляем нужные значения
                    boolean isEditable = false;
                    JSONArray condArr = accObj.optJSONArray("condition");
                    if (condArr != null) {
                        int count = condArr.length();
                        for (int i = 0; i < count; i++) {
                            JSONObject obj = condArr.optJSONObject(i);
                            // A condition with no currency reads as 0. Every condition with a
                            // matching currency, and every DBODEPNUM attribute inside it, receives
                            // the division number, not just the first.
                            if (obj != null && obj.optInt("currency", 0) == mCurrency) {
                                JSONArray attrArr = obj.optJSONArray("depositAttribute");
                                if (attrArr != null) {
                                    int attrCnt = attrArr.length();
                                    for (int j = 0; j < attrCnt; j++) {
                                        JSONObject attrObj = attrArr.optJSONObject(j);
                                        if (attrObj != null && "DBODEPNUM".equals(attrObj.optString("attributeCode", ""))) {
                                            attrObj.put("attributeValue", mDepNum);
                                            isEditable = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // With no DBODEPNUM attribute under a matching currency, the task fails
                    // through the UrlErr path: the errLogin string is shown and bSend is false.
                    if (!isEditable)
                        throw new UrlErr(getContext().getString(R.string.errLogin));
                        //отсылаем запрос на установку счета
                    JSONObject openObj = new JSONObject();
                    // The whole retailAccounts array is sent under retailAccount; the DTO branches
                    // below keep only its first element.
                    openObj.put("retailAccount", array);
                    // A null or empty pay pass leaves the payPass key out entirely.
                    if (!TextUtils.isEmpty(mPayPass))
                        openObj.put("payPass", mPayPass);

                    // The JSON is turned into a ReqOpenAccDto through Gson, and the body sent is a
                    // CompleteRequestOpenAccountDto built from the first account, with all its
                    // conditions, and the pay pass.
                    if (mCurrency == 933) {
                        Gson gson = new Gson();
                        ReqOpenAccDto reqOpenAccDto = gson.fromJson(openObj.toString(), ReqOpenAccDto.class);
                        CompleteRequestOpenAccountDto completeRequestDto = new CompleteRequestOpenAccountDto(reqOpenAccDto.getRetailAccount().get(0), reqOpenAccDto.getPayPass());

                        getStringPost(Constants.URL_NEW_ACCOUNT_OPEN, gson.toJson(completeRequestDto), getSessionId());
                    } else if (mCurrency == 840 || mCurrency == 978) {
                        // only the condition of the selected currency is sent
                        Gson gson = new Gson();
                        ReqOpenAccDto reqOpenAccDto = gson.fromJson(openObj.toString(), ReqOpenAccDto.class);
                        // This trimming step is the only difference from the branch above.
                        reformatRetailAccount(reqOpenAccDto);

                        CompleteRequestOpenAccountDto completeRequestDto = new CompleteRequestOpenAccountDto(reqOpenAccDto.getRetailAccount().get(0), reqOpenAccDto.getPayPass());

                        getStringPost(Constants.URL_NEW_ACCOUNT_OPEN, gson.toJson(completeRequestDto), getSessionId());
                    } else {
                        // Any other currency posts the edited JSON as it stands, with no DTO
                        // conversion.
                        getStringPost(Constants.URL_NEW_ACCOUNT_OPEN, openObj.toString(), getSessionId());
                    }
                    //запрашиваем список счетов для обновления списка и получения номера счета
                    mAccounts = requestAccounts();
                }

            }
            // Reports success even if the final reload failed, because requestAccounts handles its
            // own errors and then leaves mAccounts null.
            return Boolean.valueOf(true);
        } catch (UrlErr ex) {
            this.bSend = false;
            this.urlErr = ex;
            this.builder.setLength(0);
            this.builder.append(ex.getMessage());
        } catch (Exception ex) {
            this.bSend = true;
            this.builder.setLength(0);
            this.builder.append(this.cnt.getString(R.string.serverErr));
        }
        return Boolean.valueOf(false);
    }

    /**
     * Keeps the first condition whose currency equals mCurrency and makes it the first account's
     * only condition. If no condition matches, the original list stays.
     */
    private void reformatRetailAccount(ReqOpenAccDto reqOpenAccDto) {
        List<Condition> conditions = new ArrayList();

        for (Condition cond : reqOpenAccDto.getRetailAccount().get(0).getCondition()) {
            if (cond.getCurrency().intValue() == mCurrency) {
                conditions.add(cond);
                break;
            }
        }

        if (conditions.size() > 0) {
            reqOpenAccDto.getRetailAccount().get(0).setCondition(conditions);
        }
    }

    /**
     * Posts an empty currentAccount object to the product overview URL and builds a ClDeposit with
     * the flag true for each currentAccount entry, as UpdateProductListTask does. A JSON or URL
     * error is printed and gives null, and so does a response without that array.
     */
    public List<ClDeposit> requestAccounts() {
        List<ClDeposit> accounts = null;
        try {
            //создаем запрос
            JSONObject requestObj = new JSONObject();
            JSONObject currentAccounts = new JSONObject();
            requestObj.put("currentAccount", currentAccounts);
            //делаем запрос
            JSONObject obj = getStringPost(Constants.URL_PRODUCT1, requestObj.toString(), sessionId).getJSONObject("overviewResponse");
            JSONArray array = obj.optJSONArray("currentAccount");
            if (array != null) {
                accounts = new ArrayList<ClDeposit>();
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    obj = array.getJSONObject(i);
                    ClDeposit deposit = new ClDeposit(obj, true);
                    accounts.add(deposit);
                }
            }
        } catch (JSONException | UrlErr e) {
            e.printStackTrace();
        }
        return accounts;
    }


    public List<ClDeposit> getAccounts() {
        return mAccounts;
    }

    @Override
    public int getTaskType() {
        return 65;
    }
}
