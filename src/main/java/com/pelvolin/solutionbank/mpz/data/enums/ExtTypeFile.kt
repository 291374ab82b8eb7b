/*
 * Holds file extensions as lowercase strings without a leading dot.
 */
package com.pelvolin.solutionbank.mpz.data.enums

enum class ExtTypeFile(val extType: String) {
    TXT("txt")
}
