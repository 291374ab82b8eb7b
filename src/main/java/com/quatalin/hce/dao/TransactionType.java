package com.quatalin.hce.dao;

public enum TransactionType {
    PURCHASE,   // This is a standard purchase
    REFUND,
    CASH,
    TRANSIT,
    PURCHASE_WITH_CASHBACK, // Purchase that allows for cashback
    UNKNOWN     // Some other type of transaction
}
