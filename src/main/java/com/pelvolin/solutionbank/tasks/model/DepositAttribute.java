package com.pelvolin.solutionbank.tasks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one attribute of a condition, sent back with the value the client gave.
 */
public class DepositAttribute {

    @SerializedName("attributeCode")
    @Expose
    private String attributeCode;
    @SerializedName("attributeName")
    @Expose
    private String attributeName;
    @SerializedName("attributeType")
    @Expose
    private String attributeType;
    @SerializedName("isRequired")
    @Expose
    private Integer isRequired;
    @SerializedName("attributeValue")
    @Expose
    private String attributeValue;
}
