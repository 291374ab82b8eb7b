/*
 * Runs the injected TaskRunner's tasks, then blocks on resetExchanger with no timeout until
 * another thread hands over an ExceptionHolder5. A non-null error in it is rethrown from reset(),
 * and an interrupt becomes a RuntimeException.
 */
package com.quatalin.cardemulation;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeoutException;

public class WalletResetter {

    static volatile Exchanger<ExceptionHolder5> resetExchanger = new Exchanger<>();

    @InjectedField
    TaskRunner walletStore;

    public WalletResetter() {
        AppHolder.INST.component.inject(this);
    }

    public void reset() throws Exception {
        walletStore.runAll();
        try {
            ExceptionHolder5 holder = resetExchanger.exchange(new ExceptionHolder5());
            if (holder.error != null)
                throw holder.error;
        } catch (InterruptedException | TimeoutException e) {
            throw new RuntimeException("WalletReset: " + e.getMessage());
        }
    }
}
