/*
 * Gson-mapped model that pairs a list of deposit attributes with a currency code and an
 * availability value, read and replaced only through its getters and setters.
 */
package com.pelvolin.solutionbank.tasks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Condition {

    @SerializedName("depositAttribute")
    @Expose
    private List<DepositAttribute> depositAttribute = null;
    /**
     * Boxed Integer rather than int, so a key missing from the JSON leaves the field null instead
     * of zero; callers that unbox it must allow for null.
     */
    @SerializedName("currency")
    @Expose
    private Integer currency;
    @SerializedName("available4Client")
    @Expose
    private Integer available4Client;

    public Integer getCurrency() {
        return currency;
    }

    public void setCurrency(Integer currency) {
        this.currency = currency;
    }

    public Integer getAvailable4Client() {
        return available4Client;
    }

    public void setAvailable4Client(Integer available4Client) {
        this.available4Client = available4Client;
    }

    /**
     * Returns the held list reference itself, so changes made through it are seen by this object;
     * it is null until set or deserialized.
     */
    public List<DepositAttribute> getDepositAttribute() {
        return depositAttribute;
    }

    public void setDepositAttribute(List<DepositAttribute> depositAttribute) {
        this.depositAttribute = depositAttribute;
    }

}
