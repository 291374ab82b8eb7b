/*
 * Gson model for one deposit or account entry: its contract number, IBAN, product code and a
 * "condition" list of attribute sets, one ClDepoAttrCurr per currency. Fields missing from the
 * JSON stay null.
 */
package com.pelvolin.solutionbank.classes.depo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClDepoAttrCondOut {
    @SerializedName("condition")
    private ArrayList<ClDepoAttrCurr> arrAncets;
    @SerializedName("contractNum")
    private String contractNum;
    @SerializedName("ibanNum")
    private String ibanNum;
    @SerializedName("productCode")
    private String productCode;



    public ArrayList<ClDepoAttrCurr> getArrAncets() {
        return arrAncets;
    }

    public String getContractNum() {
        return contractNum;
    }

    public String getIbanNum() {
        return ibanNum;
    }

    public String getProductCode() {
        return productCode;
    }

}
