/*
 * Gson model that groups a list of ClDepoAttr under a numeric currency code. It also reads an
 * available4Client byte from the JSON.
 */
package com.pelvolin.solutionbank.classes.depo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClDepoAttrCurr {
    @SerializedName("currency")
    private int currency;
    @SerializedName("available4Client")
    private byte available4Client;
    /**
     * Filled from the JSON name "depositAttribute". Gson leaves it null when that name is absent.
     */
    @SerializedName("depositAttribute")
    private ArrayList<ClDepoAttr> arrAttr;

    public ArrayList<ClDepoAttr> getArrAttr() {
        return arrAttr;
    }

    public int getCurrency() {
        return currency;
    }

}
