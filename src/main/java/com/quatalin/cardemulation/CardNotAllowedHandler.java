/*
 * Forwards every card-not-allowed reason to the injected TransactionListener and tells the caller,
 * through a boolean, whether that reason was VISA_READY.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.CardNotAllowedReason;
import com.quatalin.hce.listeners.TransactionListener;

@ConfigBinding
public class CardNotAllowedHandler implements CardNotAllowedCallback {
    private final TransactionListener transactionListener;

    @InjectedField
    CardNotAllowedHandler(TransactionListener transactionListener) {
        this.transactionListener = transactionListener;
    }

    @Override
    public boolean handle(CardNotAllowedReason reason) {
        new StringBuilder().append("UPDATE APP: REASON: ").append(reason);
        Exception err = reason.exception;
        transactionListener.cardNotAllowed(reason);
        // True only for VISA_READY; every other reason, failures included, gives false, and the
        // listener has been notified in either case.
        return reason == CardNotAllowedReason.VISA_READY;
    }
}
