/*
 * Loads what a new deposit form needs. Without confirm it fetches only the client questionnaire
 * list, parsed with Gson. With confirm it first calls the confirm URL, then fetches the
 * questionnaire but discards it. It then requests the attribute list for one product code and
 * currency, plus the bank division list for a zero deposit. The caller reads arrAncets, arrAttr
 * and divisions afterwards, and which of them are non-null depends on confirm.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.depo.ClDepoAnceta;
import com.pelvolin.solutionbank.classes.depo.ClDepoAncetaOut;
import com.pelvolin.solutionbank.classes.depo.ClDepoAttr;
import com.pelvolin.solutionbank.classes.depo.ClDepoAttrCondOut;
import com.pelvolin.solutionbank.classes.depo.ClDepoAttrCurr;
import com.pelvolin.solutionbank.classes.depo.ClDepoAttrOut;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.deposits.BankDivisionModel;
import com.pelvolin.solutionbank.utils.OkHttpHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewDepoInfoTask extends BaseTask {
    private ArrayList<ClDepoAnceta> arrAncets;
    private ArrayList<ClDepoAttr> arrAttr;
    private int curr;
    private long code;
    private boolean confirm;
    private boolean mZeroDeposit;
    private List<BankDivisionModel> mDivisions;

    public NewDepoInfoTask(Context cnt, String sessionId, int curr, long code, boolean confirm, boolean isZeroDeposit) {
        super(cnt, sessionId);
        this.curr = curr;
        this.code = code;
        this.confirm = confirm;
        mZeroDeposit = isZeroDeposit;
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
        try {
            // The confirm response is not read; the call must return without a UrlErr before the
            // client data is requested.
            if (confirm)
                getStringResponse(Constants.URL_NEW_DEPO_CONFIRM, null, sessionId);
            String resp = getStringResponse(Constants.URL_NEW_DEPO_CLIENT, null, sessionId);
            Gson gson = new GsonBuilder().create();
            ClDepoAncetaOut out = gson.fromJson(resp, ClDepoAncetaOut.class);
            arrAncets = out.getArrAncets();
            if (confirm) {
                // In confirm mode the questionnaire is cleared, so getArrAncets returns null and
                // only the attribute and division data apply.
                arrAncets = null;
                try {
                    JSONArray jaCondition = new JSONArray();
                    JSONObject joCond = new JSONObject();
                    joCond.put("currency", curr);
                    jaCondition.put(joCond);
                    // Builds a body of the form
                    // {"isFromContractSupported":true,"retailDeposit":{"productCode":code,"condition":[{"currency":curr}]}},
                    // with a single condition for the requested currency.
                    JSONObject jo = new JSONObject().put("isFromContractSupported", true)
                            .put("retailDeposit",
                                    new JSONObject()
                                            .put("productCode", code)
                                            .put("condition", jaCondition)
                            );
                    resp = getStringResponse(Constants.URL_NEW_DEPO_ATTR, jo.toString(), sessionId);
                    ClDepoAttrOut outA = gson.fromJson(resp, ClDepoAttrOut.class);
                    ArrayList<ClDepoAttrCondOut> arrAttrCond = outA.getArrAncets();
                    // Attributes are taken only when the response holds exactly one condition
                    // group with at least one currency entry; the first entry whose currency
                    // equals curr wins. If none match, arrAttr stays null and the task still
                    // returns true.
                    if (arrAttrCond != null && arrAttrCond.size() == 1 &&
                            arrAttrCond.get(0).getArrAncets() != null
                            && arrAttrCond.get(0).getArrAncets().size() >= 1) {
                        int cnt = arrAttrCond.get(0).getArrAncets().size();
                        for (int i = 0; i < cnt; i++) {
                            ClDepoAttrCurr attrCurr = arrAttrCond.get(0).getArrAncets().get(i);
                            if (attrCurr.getCurrency() == curr) {
                                arrAttr = attrCurr.getArrAttr();
                                break;
                            }
                        }
                    }
                    // The division list is fetched with an empty JSON object body; if the response
                    // has no subdivisionList array, mDivisions stays null rather than empty.
                    if (isZeroDeposit()) {
                        JSONObject reqParams = new JSONObject();
                        JSONObject response = OkHttpHelper.getStringPost(Constants.URL_DEPO_DIVISION_LIST, reqParams.toString(), sessionId);

                        JSONArray subdivisionList = response.optJSONArray("subdivisionList");
                        if (subdivisionList != null) {
                            mDivisions = new ArrayList<>();
                            int len = subdivisionList.length();
                            for (int i = 0; i < len; i++) {
                                mDivisions.add(new BankDivisionModel(subdivisionList.optJSONObject(i)));
                            }
                        }
                    }
                } catch (UrlErr urlErr) {
                    // Errors after the confirm step are reported with bSend and a builder message,
                    // like the other tasks.
                    this.bSend = false;
                    this.urlErr = urlErr;
                    builder.setLength(0);
                    builder.append(urlErr.getMessage());
                    return false;
                } catch (Exception e) {
                    this.bSend = true;
                    this.builder.setLength(0);
                    builder.append(cnt.getString(R.string.serverErr));
                    return false;
                }
            }
        } catch (UrlErr urlErr) {
            // A UrlErr from the first two requests only stores the error; bSend and builder are
            // left as they were, unlike the inner handler.
            this.urlErr = urlErr;
            return false;
        }
        return true;
    }

    public boolean isZeroDeposit() {
        return mZeroDeposit;
    }

    public ArrayList<ClDepoAttr> getArrAttr() {
        return arrAttr;
    }

    public ArrayList<ClDepoAnceta> getArrAncets() {
        return arrAncets;
    }

    public int getCurr() {
        return curr;
    }

    public long getCode() {
        return code;
    }

    @Override
    public int getTaskType() {
        return 26;
    }

    public List<BankDivisionModel> getDivisions() {
        return mDivisions;
    }
}
