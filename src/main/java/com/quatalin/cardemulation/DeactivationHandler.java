package com.quatalin.cardemulation;

import com.quatalin.hce.listeners.TransactionListener;

import javax.annotation.Nullable;

/**
 * Forwards a deactivation to whichever callback CardProvisioner holds as pending.
 */
public class DeactivationHandler {

    @Inject2
    DeactivationHandler() {
        AppHolder.INST.component.inject(this);
    }

    @Inject2
    Logger logger;

    @Inject2
    @Qualifier
    Provider2<CardSession> primaryCheck;

    @Inject2
    @Qualifier
    Provider2<CardSession> secondaryCheck;

    @Inject2
    @Qualifier
    @Nullable
    Provider2<ApduCallback> activeDeactivator;

    @Inject2
    @Qualifier
    Provider2<ApduCallback> deactivator;

    @Inject2
    TransactionListener transactionListener;

    @Inject2
    TransactionSession sessionManager;

    /**
     * Only declared as throwing; any exception comes from the callback's onEvent.
     */
    public void deactivate() throws Exception {

        ApduCallback callback;
        // Reads the static into a local once, so the null check and the call use the same
        // reference; with no pending card nothing is logged or called.
        if ((callback = CardProvisioner.pendingCard) != null) {
            logger.info("ON DEACTIVATE");
            callback.onEvent(CardProvisioner.generation);
        }
    }
}
