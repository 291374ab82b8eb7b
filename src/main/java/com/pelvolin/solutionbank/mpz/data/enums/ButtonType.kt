/*
 * Lists button kinds, each carrying a string equal to its own name.
 */
package com.pelvolin.solutionbank.mpz.data.enums

enum class ButtonType(val type: String) {
    NEXT("NEXT"),
    BACK("BACK"),
    CANCEL("CANCEL"),
    ADD("ADD")
}
