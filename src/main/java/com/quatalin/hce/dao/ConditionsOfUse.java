/*
 * Marks whether a card may be used domestically, internationally, or unknown.
 */
package com.quatalin.hce.dao;

public enum ConditionsOfUse {
    DOMESTIC,
    INTERNATIONAL,
    UNKNOWN
}
