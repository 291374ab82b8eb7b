/*
 * Carries a request type and a list of credit fields, which Gson writes under the keys rtype and
 * creditOrderQuestions; the list can be read or replaced.
 */
package com.pelvolin.solutionbank.classes.new_credo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClCreditFieldOut {

    @SerializedName("rtype")
    private String rtype;

    @SerializedName("creditOrderQuestions")
    private ArrayList<ClCreditField> arrayList;


    public void setArrayList(ArrayList<ClCreditField> arrayList) {
        this.arrayList = arrayList;
    }

    public ArrayList<ClCreditField> getArrayList() {
        return arrayList;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }
}
