/*
 * Reports whether a card may be used, reading the reason from the status provider under the
 * SetupStateTracker class lock. On a non-ready reason it registers its own callback with the
 * provider and tells the transaction listener, so later non-ready checks return the reason without
 * notifying again while that callback stays registered.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.CardNotAllowedReason;
import com.quatalin.hce.listeners.TransactionListener;

@ConfigBinding
public class CardEligibilityGuard {
    private final VisaCardStatusProvider cardStore;
    private final Callback2 cardRecord;
    private final TransactionListener transactionListener;

    public synchronized void addListener(Callback2 callback) {
        synchronized(SetupStateTracker.class) {
            cardStore.listeners.add(callback);
        }
    }

    public CardNotAllowedReason checkCardAllowed() {
        synchronized(SetupStateTracker.class) {
            CardNotAllowedReason reason = cardStore.currentReason();

            if (reason != CardNotAllowedReason.VISA_READY && !cardStore.listeners.contains(this.cardRecord)) {
                this.addListener(this.cardRecord);
                this.transactionListener.cardNotAllowed(reason);
            }

            return reason;
        }
    }

    @InjectedField
    CardEligibilityGuard(final CardNotAllowedHandler cardRecord, final VisaCardStatusProvider cardStore, final TransactionListener transactionListener) {
        this.cardRecord = cardRecord;
        this.cardStore = cardStore;
        this.transactionListener = transactionListener;
    }
}
