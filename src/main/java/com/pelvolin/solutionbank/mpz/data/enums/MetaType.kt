/*
 * Lists metadata type names, each string equal to its constant's name; it covers more kinds than
 * DataType, such as card, phone, email and amount formats.
 */
package com.pelvolin.solutionbank.mpz.data.enums

enum class MetaType(val metaType: String) {
    NUMBER("NUMBER"),
    STRING("STRING"),
    DATE("DATE"),
    DATETIME("DATETIME"),
    AMOUNT("AMOUNT"),
    CURRENCY("CURRENCY"),
    BOOLEAN("BOOLEAN"),
    BLOB("BLOB"),
    CARD_PAN("CARD_PAN"),
    CARD_MASKED_PAN("CARD_MASKED_PAN"),
    CARD_EXPIRY_DATE("CARD_EXPIRY_DATE"),
    LATIN_STRING("LATIN_STRING"),
    PHONE("PHONE"),
    PHONE_NUM_PART("PHONE_NUM_PART"),
    EMAIL("EMAIL"),
    INTEGER("INTEGER")
}
