/*
 * Starts the injected launcher's startup tasks, then waits up to five seconds for another thread
 * to hand back a TransactionError through a static Exchanger. An exception carried by that error
 * is rethrown, and an interrupt or timeout is wrapped in a RuntimeException.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DefaultCardRemover {

    volatile static Exchanger<TransactionError> responseExchanger = new Exchanger<>();
    @Inject2
    ReflectiveTaskLauncher cardRemover;

    public DefaultCardRemover() {
        AppHolder.INST.component.inject(this);
    }

    public void removeCard() throws Exception {
        cardRemover.runStartupTasks();
        try {
            // The empty TransactionError sent here is only the swap value; the partner's object
            // decides the outcome.
            TransactionError error = responseExchanger.exchange(new TransactionError(), 5000, TimeUnit.MILLISECONDS);
            if (error.exception != null) {
                throw error.exception;
            }
        } catch (InterruptedException | TimeoutException e) {
            throw new RuntimeException("DefaultCardRemove: " + e.getMessage());
        }
    }


}
