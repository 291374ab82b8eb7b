package com.quatalin.hce.dao;

public enum TransactionRange {
    LOW_VALUE,      // A low value transaction
    HIGH_VALUE,     // A high value transaction
    UNKNOWN
}
