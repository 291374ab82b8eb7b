/*
 * Downloads limit data from a fixed URL, parses it with Gson into ClLimitOut and keeps its rates
 * list. cardId and type are only stored so the caller can read them back.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes.classes_plategi.ClLimit;
import com.pelvolin.solutionbank.classes.classes_plategi.ClLimitOut;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;

public class RefLimitTask extends BaseTask {

    /**
     * Null until a successful run.
     */
    private ArrayList<ClLimit> jsonArray = null;

    public ArrayList<ClLimit> getJsonArray() {
        return jsonArray;
    }


    private String cardId;
    private int type;


    public RefLimitTask(Context cnt, String cardId, int type) {
        super(cnt);
        this.cardId = cardId;
        this.type = type;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {

            Gson gson = new GsonBuilder().create();
            ClLimitOut limitOut = gson.fromJson(getResponseFromUrl(Constants.CONST_URL_REF_L), ClLimitOut.class);


            jsonArray = limitOut.getRates();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public String getCardId() {
        return cardId;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getTaskType() {
        return 27;
    }
}
