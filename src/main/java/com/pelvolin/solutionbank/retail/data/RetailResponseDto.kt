/*
 * Gson response with deposit and account lists, both parsed as RetailDeposit; either may be null
 * when its JSON key is absent.
 */
package com.pelvolin.solutionbank.retail.data

import com.google.gson.annotations.SerializedName

class RetailResponseDto(
        @SerializedName("retailDeposit")
        val retailDeposits: List<RetailDto.RetailDeposit>? = null,
        @SerializedName("retailAccounts")
        val retailAccount: List<RetailDto.RetailDeposit>? = null
)
