/*
 * Lists process types, each carrying a string equal to its own name.
 */
package com.pelvolin.solutionbank.mpz.data.enums

enum class ProcessType(val type: String) {
    END_OF_PROCESS("END_OF_PROCESS"),
    ERROR("ERROR"),
    MESSAGE("MESSAGE"),
    VIEW("VIEW")
}
