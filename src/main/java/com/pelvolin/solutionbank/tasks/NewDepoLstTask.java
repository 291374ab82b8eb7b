/*
 * Fetches the deposit products that can be opened, trims their rate conditions and groups product
 * codes by currency. When the client has no cards, an extra filter goes into the request. The list
 * parsed with Gson is first filtered by rate precision, then scanned to build one ClDepoCurr per
 * currency holding the codes of products that offer it. Both lists are read through the getters,
 * and depoCurrArrayList stays null when no product survives filtering.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.depo.ClDepoCondition;
import com.pelvolin.solutionbank.classes.depo.ClDepoCurr;
import com.pelvolin.solutionbank.classes.depo.ClDepoMain;
import com.pelvolin.solutionbank.classes.depo.ClDepoOutSide;
import com.pelvolin.solutionbank.classes.depo.ClDepoPercentCol;
import com.pelvolin.solutionbank.classes.depo.ClDepoPercentRow;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressWarnings("CanBeFinal")
public class NewDepoLstTask extends BaseTask {
    private ArrayList<ClDepoMain> arrDepo;
    private ArrayList<ClDepoCurr> depoCurrArrayList;
    boolean isNoCards;

    public ArrayList<ClDepoMain> getArrDepo() {
        return arrDepo;
    }

    public ArrayList<ClDepoCurr> getDepoCurrArrayList() {
        return depoCurrArrayList;
    }

    public NewDepoLstTask(Context cnt, String sessionId, boolean isNoCards) {
        super(cnt, sessionId);
        this.isNoCards = isNoCards;
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {
        try {
            String body = null;
            // Without the flag the body is null; with it the request carries
            // {"depositFilter":"BARE"}.
            if (isNoCards) {
                JSONObject jsonContent = new JSONObject();
                jsonContent.put("depositFilter", "BARE");
                body = jsonContent.toString();
            }
            String resp = getStringResponse(Constants.URL_NEW_DEPO_LST, body, sessionId);
            Gson gson = new GsonBuilder().create();
            ClDepoOutSide out = gson.fromJson(resp, ClDepoOutSide.class);
            arrDepo = out.getArrDepo();
            // keep only rates with at most two decimal places
            ArrayList<ClDepoMain> temp = new ArrayList<>();
            for (ClDepoMain clDepoMain : arrDepo) {
                // A product with a single condition is kept or dropped as a whole, judged by the
                // first column of the first rate row of that condition.
                if (clDepoMain.getArrPercentRow().size() < 2) {
                    String rateStringValue = String.valueOf((((ClDepoPercentRow) ((ClDepoCondition) clDepoMain.getArrPercentRow()
                            .get(0)).getClDepoRow().getArrPercentRow().get(0)).getArrPercentCols().get(0)).getValue());
                    // The rate is turned into text and the part after the first dot is measured. A
                    // value printing as 7.25 gives 25 and is kept; 7.125 gives 125 and the product
                    // is dropped.
                    if (rateStringValue.split("\\.")[1].length() <= 2) {
                        temp.add(clDepoMain);
                    }
                } else {
                    // With several conditions, each one is judged by its own first rate value, and
                    // the product survives only if at least one condition passes.
                    ArrayList<ClDepoCondition> tempArrPercentRow = new ArrayList<>();
                    for (ClDepoCondition clDepoCondition : clDepoMain.getArrPercentRow()) {
                        String rateStringValue = String.valueOf((((ClDepoPercentRow) ((ClDepoCondition) clDepoCondition).getClDepoRow()
                                .getArrPercentRow().get(0)).getArrPercentCols().get(0)).getValue());
                        if (rateStringValue.split("\\.")[1].length() <= 2) {
                            tempArrPercentRow.add(clDepoCondition);
                        }
                    }
                    // The condition list of the parsed product is replaced in place, so the
                    // objects returned by getArrDepo carry only the passing conditions.
                    clDepoMain.getArrPercentRow().clear();
                    clDepoMain.getArrPercentRow().addAll(tempArrPercentRow);
                    if (!clDepoMain.getArrPercentRow().isEmpty()) {
                        temp.add(clDepoMain);
                    }
                }
            }
            // arrDepo stays the same list object but now holds only the products that passed, in
            // their original order.
            arrDepo.clear();
            arrDepo.addAll(temp);
            if (arrDepo != null && arrDepo.size() > 0) {
                depoCurrArrayList = new ArrayList<ClDepoCurr>();
                int MainCnt = arrDepo.size();
                for (int i = 0; i < MainCnt; i++) {
                    ClDepoMain main = arrDepo.get(i);
                    if (main.getArrPercentRow() != null) {
                        int conditionCnt = main.getArrPercentRow().size();
                        for (int i1 = 0; i1 < conditionCnt; i1++) {
                            ClDepoCondition condion = main.getArrPercentRow().get(i1);
                            ClDepoCurr clDepoCurr = null;

                            // Linear search for an existing entry with this condition's currency.
                            int CurrencyCnt = depoCurrArrayList.size();
                            for (int i2 = 0; i2 < CurrencyCnt; i2++) {
                                ClDepoCurr localClDepoCurr = depoCurrArrayList.get(i2);
                                if (localClDepoCurr.getCurr() == (condion.getCurrency())) {
                                    clDepoCurr = localClDepoCurr;
                                    break;
                                }
                            }
                            // For example, product 10 with conditions in currencies A and B, then
                            // product 20 with A: the A entry is created from 10 and then gets 20
                            // appended, and the B entry is created from 10. A product listing the
                            // same currency twice appends its code again.
                            if (clDepoCurr == null) {
                                clDepoCurr = new ClDepoCurr(condion.getCurrency(), main.getProductCode());
                                depoCurrArrayList.add(clDepoCurr);
                            } else {
                                clDepoCurr.getArrayList().add(main.getProductCode());
                            }
                        }
                    }
                }
            }
        } catch (UrlErr urlErr) {
            this.bSend = false;
            this.urlErr = urlErr;
            builder.setLength(0);
            builder.append(urlErr.getMessage());
            return false;
        } catch (Exception e) {
            this.bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
        return true;
    }

    @Override
    public int getTaskType() {
        return 29;
    }
}
