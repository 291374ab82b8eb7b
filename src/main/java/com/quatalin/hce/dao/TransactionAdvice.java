/*
 * Lists the advice a transaction can get: decline, retry or proceed.
 */
package com.quatalin.hce.dao;

public enum  TransactionAdvice {
    DECLINE,
    TRY_AGAIN,
    PROCEED,
}
