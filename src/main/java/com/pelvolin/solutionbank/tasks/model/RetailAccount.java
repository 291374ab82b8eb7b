package com.pelvolin.solutionbank.tasks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one retail account of the open-account request: its product and its conditions.
 */
public class RetailAccount {

    @SerializedName("productCode")
    @Expose
    private Long productCode;
    @SerializedName("condition")
    @Expose
    private List<Condition> condition = null;

    public List<Condition> getCondition() {
        return condition;
    }

    public void setCondition(List<Condition> condition) {
        this.condition = condition;
    }
}
