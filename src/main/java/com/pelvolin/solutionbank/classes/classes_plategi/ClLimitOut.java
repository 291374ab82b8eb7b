/*
 * Gson wrapper that maps the JSON array under "transferList" to a list of ClLimit entries.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClLimitOut {

    @SerializedName("transferList")
    private ArrayList<ClLimit> rates;

    public ArrayList<ClLimit> getRates() {
        return rates;
    }

}
