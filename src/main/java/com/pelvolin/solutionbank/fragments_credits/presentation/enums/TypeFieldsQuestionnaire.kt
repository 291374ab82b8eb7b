/*
 * Enumerates the questionnaire field kinds, each pairing a type string with a distinct negative
 * viewType from -1 to -13; @Keep stops code shrinking from removing or renaming the constants.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.enums

import androidx.annotation.Keep

@Keep
enum class TypeFieldsQuestionnaire(val type: String, val viewType: Int){
    TEXT("TEXT", -1),
    DATE("DATE", -2),
    NUMBER("NUMBER", -3),
    PHONE("PHONE", -4),
    BOOLEAN("BOOLEAN", -5),
    BASE64_UPLOAD("BASE64_DOWNLOAD", -6),
    HEADER("HEADER", -7),
    PAY_PASS("PAY_PASS", -8),
    DICTIONARY("DICTIONARY", -9),
    AMOUNT("AMOUNT", -10),
    PHONE_GRID("PHONE_GRID", -11),
    WINDOW("WINDOW", -12),
    WINDOW_PLACEHOLDER("WINDOW_PLACEHOLDER", -13)
}
