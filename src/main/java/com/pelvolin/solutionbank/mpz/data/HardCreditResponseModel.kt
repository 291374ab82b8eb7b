/*
 * Holds a parsed credit screen response: cache id, toolbar title, item list, optional error,
 * message and claim id.
 */
package com.pelvolin.solutionbank.mpz.data

import com.pelvolin.solutionbank.mpz.data.items.BaseCreditItem

data class HardCreditResponseModel(
    var cacheId : String,
    val titleToolbar: String,
    var items: List<BaseCreditItem>,
    val error: ErrorCreditModel? = null,
    val message: MessageCreditModel? = null,
    val claimId: String? = null,
)
