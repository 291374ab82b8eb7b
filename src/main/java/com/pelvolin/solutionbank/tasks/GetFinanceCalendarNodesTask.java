/*
 * Requests the reference data named "FINANCE_CALENDAR" and deserializes each element of
 * onlyNsiData.financeCalendarNodes into a FinanceCalendarNode with Gson. The list is exposed
 * together with the product item passed in, so the caller can tie the nodes back to that item.
 * Failures return false without writing anything to builder.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.units.finance_calendaer.FinanceCalendarNode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFinanceCalendarNodesTask extends BaseTask {

    /**
     * Null when the response lacks onlyNsiData or its financeCalendarNodes array; an empty array
     * gives an empty list.
     */
    private ArrayList<FinanceCalendarNode> financeCalendarNodes;
    private ClProductItem item;

    public GetFinanceCalendarNodesTask(Context cnt, String sessionId, ClProductItem item) {
        super(cnt, sessionId);
        this.item = item;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("nsiName", "FINANCE_CALENDAR");

            JSONObject jObj = getStringPost(Constants.GET_NSI_DATA_URL, jobj.toString(), sessionId);

            JSONObject result = jObj.optJSONObject("onlyNsiData");
            if(result != null) {
                JSONArray jsonArray = result.optJSONArray("financeCalendarNodes");
                if(jsonArray != null) {
                    financeCalendarNodes = new ArrayList<>();
                    Gson gson = new GsonBuilder().create();
                    for(int i = 0; i < jsonArray.length(); i++) {
                        // Each element is turned back into text by optString and parsed by Gson,
                        // giving one node per index in array order.
                        FinanceCalendarNode node = gson.fromJson(jsonArray.optString(i), FinanceCalendarNode.class);
                        financeCalendarNodes.add(node);
                    }
                }
            }
        } catch (UrlErr err) {
            // Only this branch touches bSend; the generic branch below leaves it as it was.
            bSend = false;
            return false;
        } catch (Exception exx) {
            return false;
        }

        return true;
    }

    public ArrayList<FinanceCalendarNode> getFinanceCalendarNodes() {
        return financeCalendarNodes;
    }

    public ClProductItem getItem() {
        return item;
    }

    @Override
    public int getTaskType() {
        return 55;
    }
}
