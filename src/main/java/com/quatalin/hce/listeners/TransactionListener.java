/*
 * Receives how each payment ends: a refusal with its CardNotAllowedReason and no card, a failure
 * or an abort with its exception, a completion with its outcome and transaction, or a stop.
 */
package com.quatalin.hce.listeners;

import com.quatalin.hce.dao.CompletedTransactionOutcome;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.Transaction;
import com.quatalin.hce.dao.TransactionAbortReason;

/** Contactless payment events (implemented by the app's TransactionD8). */
public interface TransactionListener {
    void cardNotAllowed(CardNotAllowedReason reason);

    void contactlessPaymentFailed(HCECard card, Exception exception);

    void contactlessPaymentAborted(HCECard card, TransactionAbortReason reason, Exception exception);

    void contactlessPaymentCompleted(HCECard card, CompletedTransactionOutcome outcome, Transaction transaction);

    void transactionStopped();
}
