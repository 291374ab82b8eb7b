/*
 * Holds one attribute of a card order as parsed by Gson, with its type, code, name, a required
 * flag and the list of allowed values.
 */
package com.pelvolin.solutionbank.cards.order_card.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Attribute {
    @SerializedName("attributeType") @Expose private String attributeType;
    @SerializedName("attributeCode") @Expose private String attributeCode;
    @SerializedName("attributeName") @Expose private String attributeName;
    @SerializedName("isRequired") @Expose private long isRequired;
    @SerializedName("valueRestrictions") @Expose  private java.util.List<ValueRestriction> valueRestrictions = null;

    public List<ValueRestriction> getRestrictions(){
        return valueRestrictions;
    }

    /**
     * Returns the first restriction whose value equals val, or null when the list is absent or
     * nothing matches. A restriction with a null value throws NullPointerException.
     */
    public ValueRestriction findRestrictionByVal(String val){
        if(getRestrictions() != null){
            for(ValueRestriction vr : getRestrictions()){
                if(vr.getValue().equals(val))
                    return vr;
            }
        }
        return  null;
    }

    public boolean isRequired(){
        // Only the value 1 counts as required.
        return isRequired == 1;
    }

    public String getType(){
        return attributeType;
    }

    public String getCode(){
        return attributeCode;
    }

    public String getName(){
        return attributeName;
    }
}
