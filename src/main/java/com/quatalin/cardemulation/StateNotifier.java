/*
 * Delivers a pending transaction to both card sessions. If the transaction session is not idle, it
 * runs the readiness check, takes the current transaction, resets the session, and passes a
 * non-null transaction to the primary and then the secondary session.
 */
package com.quatalin.cardemulation;

import java.util.Arrays;

public class StateNotifier
{
    @Inject2
    Provider2<WalletReadinessCheck> clearer;

    @Inject2
    Provider2<TransactionSession> sessionState;

    @Inject2
    @CardQualifier
    Provider2<CardSession> primaryCards;

    @Inject2
    @CardQualifier
    Provider2<CardSession> secondaryCards;

    @Inject2
    StateNotifier()
    {
        AppHolder.INST.component.inject(this);
    }

    public void notifyCards() throws Exception
    {
        new RuntimeException();
        if (sessionState.get().getState()==TransactionSession.State.IDLE)
        {
            return;
        }
        // If checkReady throws, the method leaves before the transaction is read or the session
        // reset.
        clearer.get().checkReady();

        CardRecord c = sessionState.get().getTransaction();

        // The reset comes before delivery, so the session is already reset if handleTransaction
        // throws.
        sessionState.get().reset();

        if (c != null) {
            for (CardSession ses : Arrays.asList(primaryCards.get(), secondaryCards.get())) {
                ses.handleTransaction(c);
            }
        }
    }

}
