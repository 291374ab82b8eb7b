/*
 * Gson request body carrying a list of accounts, each identified by an internal account id and a
 * product type id, written under the JSON keys named in the annotations.
 */
package com.pelvolin.solutionbank.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountsBalancesRequestDto {

    @SerializedName("accounts")
    @Expose
    List<AccountDto> accounts;

    public static class AccountDto {
        @SerializedName("internalAccountId")
        @Expose
        String internalAccountId;

        /**
         * Held as a string here, while the response's BalanceDto reads productTypeId as an int.
         */
        @SerializedName("productTypeId")
        @Expose
        String productTypeId;

        public AccountDto(String internalAccountId, String productTypeId) {
            this.internalAccountId = internalAccountId;
            this.productTypeId = productTypeId;
        }
    }

    public AccountsBalancesRequestDto(List<AccountDto> accounts) {
        this.accounts = accounts;
    }
}
