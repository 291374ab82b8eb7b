/*
 * Named date-time patterns in SimpleDateFormat syntax, each constant carrying its pattern in
 * format.
 */
package com.pelvolin.solutionbank.utils

enum class DateFormats(var format: String) {
    PATTERN_yyyy_MM_dd_T_HH_mm_ssZ("yyyy-MM-dd'T'HH:mm:ssZ"),
    PATTERN_yyyy_MM_dd_T_HH_mm_ss("yyyy-MM-dd'T'HH:mm:ss"),
    /**
     * The quoted 'Z' matches the literal letter only, so no zone offset is read from the text.
     */
    PATTERN_yyyy_MM_dd_T_HH_mm_ss_SSS_Z("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
    /**
     * An unquoted Z reads or writes a numeric offset such as +0300.
     */
    PATTERN_yyyy_MM_dd_T_HH_mm_ss_SSSZ("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
    PATTERN_yyyy_MM_dd_HH_mm_ss("yyyy-MM-dd HH:mm:ss"),
    PATTERN_yyyy_MM_dd("yyyy-MM-dd"),
    PATTERN_MM_dd_yyyy_HH_mm_ss("MM/dd/yyyy HH:mm:ss"),
    PATTERN_MM_dd_yyyy_T_HH_mm_ss_SSS_Z("MM/dd/yyyy'T'HH:mm:ss.SSS'Z'"),
    PATTERN_MM_dd_yyyy_T_HH_mm_ss_SSSZ("MM/dd/yyyy'T'HH:mm:ss.SSSZ"),
    PATTERN_MM_dd_yyyy_T_HH_mm_ss_SSS("MM/dd/yyyy'T'HH:mm:ss.SSS"),
    PATTERN_MM_dd_yyyy_T_HH_mm_ssZ("MM/dd/yyyy'T'HH:mm:ssZ"),
    PATTERN_MM_dd_yyyy_T_HH_mm_ss("MM/dd/yyyy'T'HH:mm:ss"),
    /**
     * Colons separate the date parts here, not dashes.
     */
    PATTERN_yyyy_MM_dd_HH_mm_ss_spec("yyyy:MM:dd HH:mm:ss"),
    PATTERN_dd_MM_yyyy_HH_mm_ss("dd.MM.yyyy HH:mm:ss"),
    PATTERN_yyyyMMdd("yyyyMMdd"),
    PATTERN_dd_MM_yyyy("dd.MM.yyyy");
}
