/*
 * Immutable record of one contactless transaction: every field is final and set once by the
 * constructor, and only id, type, currency and amount can be read back.
 */
package com.quatalin.hce.dao;

/** A contactless transaction as reported to the listeners and the consent provider. */
public class Transaction {
    private final String id;
    private final TransactionType transactionType;
    private final int sequenceNumber;
    private final String hexPayload;
    private final String currency;
    /**
     * Boxed, so unlike sequenceNumber it can be null; a caller unboxing getAmount must check
     * first.
     */
    private final Long amount;
    private final boolean cdcvmPerformed;

    public Transaction(String id, TransactionType transactionType, int sequenceNumber, String hexPayload,
                       String currency, Long amount, boolean cdcvmPerformed) {
        this.id = id;
        this.transactionType = transactionType;
        this.sequenceNumber = sequenceNumber;
        this.hexPayload = hexPayload;
        this.currency = currency;
        this.amount = amount;
        this.cdcvmPerformed = cdcvmPerformed;
    }

    public String getId() {
        return id;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public String getCurrency() {
        return currency;
    }

    public Long getAmount() {
        return amount;
    }
}
