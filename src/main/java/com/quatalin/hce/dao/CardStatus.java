package com.quatalin.hce.dao;

/**
 * DELETED is the status HCECardDeleted always reports, whatever the card was before.
 */
public enum CardStatus {
    CREATED,
    NOT_ACTIVATED,
    ACTIVATED,      // The card has been activated
    SUSPENDED,      // The card has been suspended
    UNKNOWN,        // The status of the card is currently not known
    VTS_ERROR,
    DELETED         // Card has been deleted
}
