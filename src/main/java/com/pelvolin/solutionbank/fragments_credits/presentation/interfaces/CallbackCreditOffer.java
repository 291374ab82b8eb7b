/*
 * Callback that hands over a single credit order offer response object through getResponse.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces;

import com.pelvolin.solutionbank.fragments_credits.data.dto.CreditOrderOfferResponseDto;

public interface CallbackCreditOffer {

    void getResponse(CreditOrderOfferResponseDto creditOrderOfferResponseDto);
}
