package com.quatalin.cardemulation;

import com.quatalin.hce.dao.HCECard;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CardRemover {
    public static volatile HCECard card;

    static volatile Exchanger<ErrorHolder> removeExchanger = new Exchanger<>();

    @InjectedField
    TaskSubmitter4 cardService;

    public CardRemover() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * Starts the worker, then meets it at the exchanger for up to 5000 ms; the worker's
     * exception is rethrown, a timeout or interrupt becomes a RuntimeException.
     */
    public void removeCard() throws Exception {
        cardService.submitAll();
        try {
            ErrorHolder holder = removeExchanger.exchange(new ErrorHolder(), 5000, TimeUnit.MILLISECONDS);
            if (holder.error != null) throw holder.error;
        } catch (InterruptedException | TimeoutException e) {
            throw new RuntimeException("CardRemove: " + e.getMessage());
        } finally {
            card = null;
        }
    }
}
