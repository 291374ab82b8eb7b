/*
 * Gson response for account balances: a list of entries, each pairing an internal account id and a
 * product type with an amount.
 */
package com.pelvolin.solutionbank.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountsBalancesResponseDto {

    @SerializedName("balances")
    @Expose
    public List<BalanceDto> balances;

    /**
     * A non-static inner class; amount is a boxed Double, so a missing value stays null instead of
     * becoming 0.
     */
    public class BalanceDto {
        @SerializedName("internalAccountId")
        @Expose
        public String internalAccountId;

        @SerializedName("productTypeId")
        @Expose
        public int productTypeId;

        @SerializedName("amount")
        @Expose
        public Double amount;
    }
}
