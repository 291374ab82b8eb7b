/*
 * Runnable whose run queues a WalletResetTask10 on the injected executor. Its fields come from the
 * AppHolder component when it is constructed, so that component must exist first.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

class WarmupTask implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject
    SharedPreferences preferences;
    @Inject
    CardDatabase dataStore;
    @Inject
    Context context;

    @Inject
    ExecutorService executor;

    @Inject
    @Qualifier
    Provider<CardSession> cardProvider;

    @Inject
    @Qualifier
    Provider<CardSession> altCardProvider;

    @Inject
    CompromiseReporter compromiseReporter;

    @Inject
    WalletListener walletListener;

    WarmupTask() {
        // Throws a NullPointerException if AppComponent2 has not yet stored the component in
        // AppHolder.
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // No latch is counted down here, and an exception from submit goes to the caller of run.
        executor.submit(new WalletResetTask10());
    }
}
