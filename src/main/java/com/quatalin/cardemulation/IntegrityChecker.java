/*
 * Starts the secondary tasks and then waits up to five seconds on a shared static exchanger for a
 * result holder from another thread. An error carried in the received holder is rethrown. An
 * interrupt or timeout becomes a RuntimeException.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class IntegrityChecker {
    @InjectedField SecondaryTaskRunner checker;
    static volatile Exchanger<FailureHolder2> resultExchanger = new Exchanger<>();
    public static volatile WalletListener walletListener;

    public IntegrityChecker() {
        AppHolder.INST.component.inject(this);
    }

    public void checkIntegrity() throws Exception {
        checker.runTasks();
        try {
            // The exchange returns only when another thread calls exchange on the same static
            // object. This side offers an empty holder and gets back the partner's holder.
            FailureHolder2 dude = resultExchanger.exchange(new FailureHolder2(), 5000, TimeUnit.MILLISECONDS);
            if(dude.error != null)
            {
                throw dude.error;
            }
            return;
        }
        catch (InterruptedException | TimeoutException e) {
            throw new RuntimeException("OnIntegrityCheckFail: "+e.getMessage());
        }
    }
}
