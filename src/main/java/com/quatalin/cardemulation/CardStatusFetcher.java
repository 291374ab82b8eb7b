/*
 * Gets a card status by starting the injected submitter's work, then blocking on a shared
 * exchanger until another thread hands back an exception holder. A non-null exception is rethrown;
 * otherwise the static cardStatus is returned.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.dao.HCECard;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeoutException;

public class CardStatusFetcher {

    @Inject2
    TaskSubmitter8 cardManager;

    static volatile Exchanger<ExceptionHolder> statusExchanger = new Exchanger<>();

    public static volatile HCECard card;

    static volatile CardStatus cardStatus;

    public CardStatusFetcher() {
        AppHolder.INST.component.inject(this);
    }

    public CardStatus getCardStatus() throws Exception {
        cardManager.submitAll();
        try {
            Exception exception = statusExchanger.exchange(new ExceptionHolder()).exception;
            if (exception != null)
                throw exception;
        } catch (InterruptedException | TimeoutException e) {
            // A TimeoutException or InterruptedException carried inside the holder is also caught
            // here and becomes a RuntimeException.
            throw new RuntimeException("Card get status failed: " + e.getMessage());
        } finally {
            card = null;
        }
        return cardStatus;
    }
}
