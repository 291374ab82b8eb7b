/*
 * Top-level Gson response with two lists of the same entry type: deposits under "retailDeposit"
 * and accounts under "retailAccounts". Either list is null when its name is missing from the JSON.
 */
package com.pelvolin.solutionbank.classes.depo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClDepoAttrOut {

    @SerializedName("retailDeposit")
    private ArrayList<ClDepoAttrCondOut> arrAncets;
    @SerializedName("retailAccounts")
    private ArrayList<ClDepoAttrCondOut> retailAccounts;

    public ArrayList<ClDepoAttrCondOut> getArrAncets() {
        return arrAncets;
    }

    public ArrayList<ClDepoAttrCondOut> getRetailAccounts() {
        return retailAccounts;
    }
}
