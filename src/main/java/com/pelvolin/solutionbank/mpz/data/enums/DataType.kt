/*
 * Lists data type names, each string equal to its constant's name.
 */
package com.pelvolin.solutionbank.mpz.data.enums

enum class DataType(val dataType: String) {
    NUMBER("NUMBER"),
    STRING("STRING"),
    DATETIME("DATETIME"),
    BOOLEAN("BOOLEAN"),
    BLOB("BLOB")
}
