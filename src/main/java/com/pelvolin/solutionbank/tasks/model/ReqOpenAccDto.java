/*
 * Gson-mapped request body with a list of retail accounts and a pay pass; unlike
 * CompleteRequestOpenAccountDto, the retailAccount key here maps to a JSON array.
 */
package com.pelvolin.solutionbank.tasks.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReqOpenAccDto {

    /**
     * Stays null until set, so under Gson's default settings an untouched instance is serialized
     * without a retailAccount key.
     */
    @SerializedName("retailAccount")
    @Expose
    private List<RetailAccount> retailAccount = null;

    @SerializedName("payPass")
    @Expose
    private String payPass;

    public List<RetailAccount> getRetailAccount() {
        return retailAccount;
    }

    public void setRetailAccount(List<RetailAccount> retailAccount) {
        this.retailAccount = retailAccount;
    }

    public String getPayPass () {return payPass;}

    public void setPayPass(String payPass){this.payPass = payPass;}
}
