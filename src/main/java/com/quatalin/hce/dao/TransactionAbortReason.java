package com.quatalin.hce.dao;

public enum TransactionAbortReason {
    WALLET_CANCEL_REQUEST,  // A request to cancel was issued by the wallet
    CARD_ERROR,             // The card encountered an error
    TERMINAL_ERROR          // The terminal encountered an error
}
