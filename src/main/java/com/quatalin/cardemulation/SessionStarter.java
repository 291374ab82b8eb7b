/*
 * Queues a WalletWipeTask58 on the injected executor each time it runs, without waiting for the
 * task to finish. The constructor fills every annotated field through AppHolder.INST.component, so
 * that component must be set up before a SessionStarter is created, and run() relies on the
 * executor having been injected.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class SessionStarter implements Runnable {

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

    SessionStarter() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        this.executor.submit(new WalletWipeTask58());
    }

}
