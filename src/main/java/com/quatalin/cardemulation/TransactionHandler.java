/*
 * Chooses the payment callback for an incoming command from the current card record, runs it with
 * the shared key bytes and stores its output in PaymentStarter. selectCardApplet blocks until the
 * ready session reports ready, reports each refusal to the TransactionListener and returns null
 * for it. processTransaction publishes the choice and drops it when the session is idle.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.listeners.CardNotAllowedReason;
import com.quatalin.hce.listeners.TransactionListener;

/**
 * Picks the payment callback for the current card and runs it
 */
public class TransactionHandler {
    @Inject TransactionSession cardSession;
    @Inject TransactionListener listener;
    @Inject @Qualifier Provider<CardSession> readyProvider;
    @Inject Logger logger;
    @Inject TransactionHandler() { AppHolder.INST.component.inject(this); }
    private boolean isIdle() { return cardSession.getState() == TransactionSession.State.IDLE; }
    private ApduCallback selectCardApplet() {
        // Polls every 10 ms with no time limit. An interrupt or a provider failure is only logged,
        // and selection goes on with the record as it is.
        try {
            while (!readyProvider.get().isReady()) Thread.sleep(10);
        } catch (Exception err) { logger.error(err,"ERR"); }
        CardRecord record = cardSession.getTransaction();
        // When there is no current transaction, one is prepared and read again; a record that is
        // still null leads to CARD_NOT_SET below.
        if (record == null) { cardSession.prepareTransaction(); record = cardSession.getTransaction(); }
        if (record == null || record.getNetwork() == null) { listener.cardNotAllowed(CardNotAllowedReason.CARD_NOT_SET); return null; }
        if (record.getNetwork() == CardNetwork.VISA && record.getCardStatus() != CardStatus.ACTIVATED) {
            listener.cardNotAllowed(record.getCardStatus() == CardStatus.VTS_ERROR ? CardNotAllowedReason.WALLET_NOT_INITIALIZED : CardNotAllowedReason.CARD_NOT_ACTIVE);
            return null;
        }
        // Mastercard maps to stopResult. Visa can only reach here when ACTIVATED, and Visa and any
        // other network get cancelResult.
        return (record.getNetwork() == CardNetwork.MASTERCARD ? PaymentStarter.stopResult : PaymentStarter.cancelResult);
    }
    public void processTransaction() throws Exception {
        // The selected callback is published before the idle check
        ApduCallback callback = selectCardApplet();
        PaymentStarter.startResult = callback;
        boolean ign = isIdle();
        if (callback == null || ign) {
            logger.info("UNHANDLED: " + callback + "   " + ign);
            callback = null;
        }
        // ivBytes is assigned on every call, to null when no callback runs, so an earlier result
        // is not left in place.
        PaymentStarter.ivBytes = callback != null ? callback.processCommand(PaymentStarter.keyBytes,null) : null;
    }
}
