package com.quatalin.hce.dao;

/**
 * How a finished transaction ended, from online authorisation to either decline source.
 */
public enum CompletedTransactionOutcome {
    AUTHORIZE_ONLINE,   // Perform an authorisation
    AUTHENTICATE_OFFLINE,
    DECLINE_BY_TERMINAL,    // The transaction was declined by a terminal
    DECLINE_BY_CARD,    // The transaction was declined by the card

    WALLET_ACTION_REQUIRED
}
