package com.quatalin.cardemulation;

import com.quatalin.hce.dao.HCECard;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CardResumer {
    public static volatile HCECard activeCard;

    static volatile Exchanger<ErrorHolder6> resumeExchanger = new Exchanger<>();

    @InjectedField
    ExecutorService2 cardController;

    public CardResumer() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * Starts the worker, then meets it at the exchanger for up to 5000 ms; the worker's
     * exception is rethrown, a timeout or interrupt becomes a RuntimeException.
     */
    public void resumeCard() throws Exception {
        cardController.submitTasks();
        try {
            ErrorHolder6 holder = resumeExchanger.exchange(new ErrorHolder6(), 5000, TimeUnit.MILLISECONDS);
            if (holder.error != null) throw holder.error;
        } catch (InterruptedException | TimeoutException e) {
            throw new RuntimeException("CardResume: " + e.getMessage());
        } finally {
            activeCard = null;
        }
    }
}
