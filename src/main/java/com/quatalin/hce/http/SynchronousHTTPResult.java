/*
 * When either card network is active, run starts the injected secStarter. It then waits up to 5000
 * ms on the shared static exchanger for a container handed over by another thread. An exception
 * carried in that container, a timeout or any other error becomes a RuntimeException.
 */
package com.quatalin.hce.http;

import com.quatalin.cardemulation.AppComponent2;
import com.quatalin.cardemulation.Inject2;
import com.quatalin.cardemulation.WalletPreferences;
import com.quatalin.hce.dao.CardNetwork;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class SynchronousHTTPResult {
    static volatile Exchanger<SynchronousHTTPResultSecExceptionContainer> exchanger = new Exchanger<>();

    @Inject2
    SynchronousHTTPResultSecStarter secStarter;

    @Inject2
    WalletPreferences cardNetworkChecker;

    /**
     * Fields come from the application component, which must exist before construction.
     */
    public SynchronousHTTPResult() {
        AppComponent2.INST.component.inject(this);
    }

    public void run() {
        if (cardNetworkChecker.isNetworkActive(CardNetwork.MASTERCARD) || cardNetworkChecker.isNetworkActive(CardNetwork.VISA)) {
            try {
                secStarter.run();

                // Hands over an empty container and takes the partner thread's container; no
                // partner within 5 seconds gives a TimeoutException.
                SynchronousHTTPResultSecExceptionContainer results = exchanger.exchange(new SynchronousHTTPResultSecExceptionContainer(), 5000, TimeUnit.MILLISECONDS);

                if (results.exception != null) {
                    throw results.exception;
                }
            } catch (Exception e) {
                // Only the message is kept; the original exception type is not kept.
                throw new RuntimeException("Add card failed: " + e.getMessage());
            }
        }
    }
}
