/*
 * Maps contactless payment callbacks onto one TransactionSession: aborted, stopped and most
 * completed payments reset it, a completion that needs a wallet action fetches cards instead, and
 * failed payments and disallowed cards are ignored.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CompletedTransactionOutcome;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.Transaction;
import com.quatalin.hce.dao.TransactionAbortReason;
import com.quatalin.hce.listeners.CardNotAllowedReason;
import com.quatalin.hce.listeners.TransactionListener;

public class PaymentListenerAdapter implements TransactionListener {
  private final TransactionSession controller;
  
  public PaymentListenerAdapter(TransactionSession controller) {
    this.controller = controller;
  }
  
  @Override
  public void contactlessPaymentAborted(HCECard card, TransactionAbortReason reason, Exception e) {
    controller.reset();
  }
  
  @Override
  public void contactlessPaymentCompleted(HCECard card, CompletedTransactionOutcome outcome, Transaction transaction) {
    // This outcome returns early, so the session is not reset on this path.
    if (outcome == CompletedTransactionOutcome.WALLET_ACTION_REQUIRED) {
      controller.getCards();
      return;
    }
    controller.reset();
  }
  
  /**
   * Left empty: a failed payment neither resets the session nor fetches cards.
   */
  @Override
  public void contactlessPaymentFailed(HCECard card, Exception e) {}
  
  @Override
  public void transactionStopped() {
    controller.reset();
  }
  
  @Override
  public void cardNotAllowed(CardNotAllowedReason reason) {}
}
