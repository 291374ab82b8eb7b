package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.WalletListener;

public class WalletCreationErrorReporter {
    @Inject
    WalletListener walletListener;

    @Inject
    WalletCreationErrorReporter() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * Sends whatever AddCardTask.lastError holds at the time of the call, not at construction.
     */
    public void reportFailure() throws Exception {
        walletListener.walletCreationFailed(AddCardTask.lastError);
    }
}
