/*
 * Starts the card-add work through the injected submitter, then blocks on a shared Exchanger until
 * another thread hands back an ErrorHolder7, turning a reported exception or a 5-second timeout
 * into a RuntimeException.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class AddCardTask {
    public static Exception lastError;
    @InjectedField
    BackgroundTaskSubmitter cardManager;
    static volatile Exchanger<ErrorHolder7> resultExchanger = new Exchanger();

    public AddCardTask() {
        AppHolder.INST.component.inject(this);
    }

    public void addCard() throws Exception {
        cardManager.submitAll();

        try {
            ErrorHolder7 result = resultExchanger.exchange(new ErrorHolder7(), 5000L, TimeUnit.MILLISECONDS);
            if(result.exception != null) {
                throw result.exception;
            }
        }  catch (Exception e) {
            // Timeouts, interrupts and the rethrown result exception all end up here, and only the
            // message text is kept, not the cause.
            throw new RuntimeException("Add card failed: " + e.getMessage());
        }finally {
            lastError = null;
        }
    }
}
