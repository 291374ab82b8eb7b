package com.quatalin.cardemulation;

import com.quatalin.hce.dao.HCECard;

import java.util.List;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CardListLoader {
    public static volatile List<HCECard> cachedCards;

    static volatile Exchanger<ErrorHolder3> resultExchanger = new Exchanger<>();

    @InjectedField
    TaskScheduler2 cardSyncer;

    public CardListLoader() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * Starts the worker, then meets it at the exchanger for up to 5000 ms; the worker's
     * exception is rethrown, a timeout or interrupt becomes a RuntimeException.
     */
    public List<HCECard> loadCards() throws Exception {
        cardSyncer.runTasks();
        try {
            ErrorHolder3 holder = resultExchanger.exchange(new ErrorHolder3(), 5000, TimeUnit.MILLISECONDS);
            if (holder.error != null) throw holder.error;
        } catch (InterruptedException | TimeoutException e) {
            throw new RuntimeException("CardsGet: " + e.getMessage());
        }
        try {
            return cachedCards;
        } finally {
            cachedCards = null;
        }
    }
}
