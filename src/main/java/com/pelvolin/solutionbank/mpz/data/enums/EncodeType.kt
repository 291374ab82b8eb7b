/*
 * Maps an encoding name to its constant; getValue returns BASE64 whenever no constant's string
 * equals the input.
 */
package com.pelvolin.solutionbank.mpz.data.enums

enum class EncodeType(val encode: String) {
    BASE64("BASE64");

    companion object {
        fun getValue(str: String): EncodeType {
            values().forEach { encodeType ->
                if (encodeType.encode == str) return encodeType
            }
            return BASE64
        }
    }
}
