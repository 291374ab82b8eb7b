package com.quatalin.cardemulation;

import com.quatalin.hce.dao.HCECard;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DefaultCardGetter {
    @InjectedField
    TaskSubmitter cardRequester;

    public static volatile HCECard lastCard = null;

    public DefaultCardGetter() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * Submits the card request, then meets the worker at the exchanger. The worker's exception is
     * rethrown. A timeout or interrupt becomes a RuntimeException.
     */
    public HCECard getCard() throws Exception {
        cardRequester.submitAll();
        try {
            // wait up to 5 seconds for the other side
            Exception err = exchanger.exchange(new ExceptionHolder6(), 5000, TimeUnit.MILLISECONDS).exception;
            if (err != null) throw err;

        } catch (InterruptedException | TimeoutException e) {
            throw new RuntimeException("DefaultCardGet: " + e.getMessage());
        }

        // lastCard is returned and then cleared, so a later call cannot return the same card
        // again. The result may be null.
        try {
            return lastCard;
        } finally {
            lastCard = null;
        }
    }

    static volatile Exchanger<ExceptionHolder6> exchanger = new Exchanger<>();
}
