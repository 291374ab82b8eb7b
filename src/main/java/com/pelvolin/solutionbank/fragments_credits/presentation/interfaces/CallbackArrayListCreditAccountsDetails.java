/*
 * Callback that receives a list of credit account response objects in a single getArray call.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces;

import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditResponseDto;

import java.util.List;

public interface CallbackArrayListCreditAccountsDetails {
    void getArray(List<AccountCreditResponseDto> listCredit);
}
