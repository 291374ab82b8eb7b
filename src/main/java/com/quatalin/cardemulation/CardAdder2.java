package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardNetwork;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CardAdder2 {
    public static volatile String cardAlias;
    public static volatile CardNetwork cardNetwork;
    public static volatile AbstractCardCreator cardCreator;

    static volatile Exchanger<ExceptionHolder3> resultExchanger = new Exchanger<>();

    @InjectedField
    TaskRunner4 cardManager;

    public CardAdder2() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * Starts the worker, then meets it at the exchanger for up to 5000 ms; the worker's
     * exception is rethrown, a timeout or interrupt becomes a RuntimeException.
     */
    public AbstractCardCreator buildCardCreator() throws Exception {
        cardManager.runTasks();
        try {
            ExceptionHolder3 holder = resultExchanger.exchange(new ExceptionHolder3(), 5000, TimeUnit.MILLISECONDS);
            if (holder.exception != null) throw holder.exception;
        } catch (InterruptedException | TimeoutException e) {
            throw new RuntimeException("BuildCardCreator: " + e.getMessage());
        }
        try {
            return cardCreator;
        } finally {
            cardCreator = null;
        }
    }
}
