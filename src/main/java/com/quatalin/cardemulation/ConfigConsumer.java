package com.quatalin.cardemulation;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeoutException;

/**
 * Runs the wipe tasks and waits for the result handed over through {@link #wipeExchanger}.
 */
public class ConfigConsumer {
    static volatile Exchanger<ErrorHolder10> wipeExchanger = new Exchanger<>();

    @Inject2
    ConfigHolder configHolder;

    public ConfigConsumer() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * Starts the tasks, then blocks with no timeout until a partner hands over an ErrorHolder10. A
     * non-null error from the partner is rethrown unchanged.
     */
    public void wipe() throws Exception {
        configHolder.runTasks();
        try {
            ErrorHolder10 errorHolder = wipeExchanger.exchange(new ErrorHolder10());
            Exception e = errorHolder.error;
            if (e != null) {
                throw e;
            }
        } catch (InterruptedException | TimeoutException e) {
            // An interruption is wrapped in an unchecked exception that keeps its message.
            throw new RuntimeException("WalletWipe: " + e.getMessage());
        }
    }


}
