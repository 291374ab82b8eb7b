/*
 * Wraps the JSON "data" array of key/value pairs. Gson leaves arrAncets null when the field is
 * absent.
 */
package com.pelvolin.solutionbank.classes.depo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClDepoAncetaOut {

    @SerializedName("data")
    private ArrayList<ClDepoAnceta> arrAncets;

    public ArrayList<ClDepoAnceta> getArrAncets() {
        return arrAncets;
    }
}
