/*
 * Queues a WalletResetTask47 on the injected executor and then counts down LatchHolder6.latch. Its
 * constructor fills the injected fields from AppHolder.INST.component, so that component must
 * exist before an instance is created.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class DelayedSessionStarter implements Runnable {

    @InjectedField
    @Qualifier
    Provider2<CardSession> pendingCardsA;

    @InjectedField
    @Qualifier
    Provider2<CardSession> pendingCardsB;

    @InjectedField
    CardDatabase dataStore;
    @InjectedField
    CompromiseReporter callbacks;
    @InjectedField
    WalletListener walletListener;

    @InjectedField
    Context context;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField
    ExecutorService executor;

    static volatile Exchanger<Long> timestampExchanger = new Exchanger<>();

    DelayedSessionStarter() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {

        try {
            this.executor.submit(new WalletResetTask47());

        } finally {
            // Inside finally, so threads waiting on the latch are released even if submit throws,
            // for example when the executor rejects the task.
            LatchHolder6.latch.countDown();
        }

    }

}
