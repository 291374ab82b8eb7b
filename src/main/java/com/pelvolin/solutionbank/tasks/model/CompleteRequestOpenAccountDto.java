/*
 * Holds one retail account and a pay pass as a Gson-mapped object. The SerializedName keys fix the
 * JSON field names, and Expose marks both fields for a Gson instance that honours that annotation.
 */
package com.pelvolin.solutionbank.tasks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompleteRequestOpenAccountDto {
    @SerializedName("retailAccount")
    @Expose
    private RetailAccount retailAccount = null;

    @SerializedName("payPass")
    @Expose
    private String payPass;

    /**
     * Both values are stored exactly as given, with no null check, so either field can be null
     * when serialized.
     */
    public CompleteRequestOpenAccountDto(RetailAccount retailAccount, String payPass) {
        this.retailAccount = retailAccount;
        this.payPass = payPass;
    }

    public RetailAccount getRetailAccount() {
        return retailAccount;
    }

    public void setRetailAccount(RetailAccount retailAccount) {
        this.retailAccount = retailAccount;
    }

    public String getPayPass() {return payPass;}

    public void setPayPass(String payPass){this.payPass = payPass;}
}
