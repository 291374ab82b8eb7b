/*
 * Gives each kind of credit form item a distinct negative view type, from -1 for HEADER down to
 * -20.
 */
package com.pelvolin.solutionbank.mpz.data.enums

enum class CreditTypeItem(val viewType: Int) {
    HEADER(-1),
    NUMBER(-2),
    STRING(-3),
    AMOUNT(-4),
    STATIC_TEXT(-5),
    BUTTON(-6),
    DATE(-7),
    GRID(-8),
    BOOLEAN(-9),
    FILE(-10),
    PAY_PASS(-11),
    STRING_LATIN(-12),
    PHONE(-13),
    EMAIL(-14),
    DICTIONARY_STRING(-15),
    DICTIONARY_NUMBER(-16),
    CARD_GRID(-17),
    STRUCTURE_PHONE(-18),
    EDITING_GRID(-19),
    PHONE_NUM_PART(-20)
}
