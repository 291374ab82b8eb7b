/*
 * Builds a balance request from a list of products, serializes it with Gson, posts it, and parses
 * the reply into an AccountsBalancesResponseDto that getBalances and getBalanceByAccountId then
 * read. The task returns true both on success and on UrlErr. A failed request therefore shows up
 * only as an empty list or a null balance, never as a false result. The constructor is protected,
 * so the task is created only from this package or a subclass.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.AccountsBalancesRequestDto;
import com.pelvolin.solutionbank.dto.AccountsBalancesResponseDto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAccountsBalancesTask extends BaseTask {

    private List<ClBaseBankObj> products;
    private AccountsBalancesResponseDto responseDto;

    protected GetAccountsBalancesTask(Context cnt, String sessionId, List<ClBaseBankObj> products) {
        super(cnt, sessionId);
        this.products = products;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // With no product list no request is sent and responseDto stays null, so both getters
            // fall back to their empty answers.
            if(products == null) return true;
            Gson gson = new Gson();
            List<AccountsBalancesRequestDto.AccountDto> accounts = new ArrayList<>();
            for(ClBaseBankObj item : products) {
                // Each product contributes its id and account type, in list order.
                accounts.add(new AccountsBalancesRequestDto.AccountDto(item.getId(), item.getAccountType()));
            }

            AccountsBalancesRequestDto requestDto = new AccountsBalancesRequestDto(accounts);
            String data = gson.toJson(requestDto);

            JSONObject jObj = getStringPost(Constants.URL_GET_ACCOUNTS_BALANCES, data, sessionId);
            responseDto = new Gson().fromJson(jObj.toString(), AccountsBalancesResponseDto.class);

            return true;
        } catch (UrlErr err) {
            // responseDto stays null here, which the getters treat the same as "no balances".
            return true;
        }
    }

    public List<AccountsBalancesResponseDto.BalanceDto> getBalances() {
        // Returns a fresh empty list instead of null, so callers can iterate without a null check.
        if(responseDto == null || responseDto.balances == null) {
            return new ArrayList<>();
        } else {
            return responseDto.balances;
        }
    }

    /**
     * Scans the balances in order and returns the amount of the first whose internalAccountId
     * equals the argument. A null result can mean either that no reply was parsed or that there
     * was no match.
     */
    public Double getBalanceByAccountId(String internalAccountId) {
        if(responseDto == null || responseDto.balances == null) {
            return null;
        } else {
            for(AccountsBalancesResponseDto.BalanceDto item : responseDto.balances) {
                if(item.internalAccountId.equals(internalAccountId)) {
                    return item.amount;
                }
            }

            return null;
        }
    }
}
