/*
 * Lists claim process codes; two constants carry strings that differ from their names.
 */
package com.pelvolin.solutionbank.mpz.data.enums

enum class ClaimType(val type: String) {
    PRC_RESH_CLAIM_CREATE("PRC_RESH_CLAIM_CREATE"),
    PRC_VIEW_CLAIM("PRC_RESH_VIEW_CLAIM"),
    PRC_APB_ISHOP_CLAIM_CREATE("PRC_RESH_ISHOP_CLAIM_CREATE")
}
