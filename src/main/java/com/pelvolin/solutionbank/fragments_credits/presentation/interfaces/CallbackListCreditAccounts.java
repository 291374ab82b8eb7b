/*
 * Callback that delivers one credit account together with a list of credit accounts in a single
 * call.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces;

import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditResponseDto;

import java.util.List;

public interface CallbackListCreditAccounts {
    void getList(AccountCreditResponseDto account, List<AccountCreditResponseDto> listCredit);
}
