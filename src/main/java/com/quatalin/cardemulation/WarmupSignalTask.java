/*
 * Runnable that queues a WalletResetFallbackTask2 on the injected executor and then counts down
 * CleanupLatchHolder.latch. Fields come from the AppHolder component when the task is constructed.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

class WarmupSignalTask implements Runnable {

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

    /**
     * Reads the component from AppHolder, so AppComponent2 must already have been constructed.
     */
    WarmupSignalTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {

        try {
            executor.submit(new WalletResetFallbackTask2());
        } finally {

            // Counting down in finally releases waiters on the latch even if submit throws.
            CleanupLatchHolder.latch.countDown();

        }
    }
}
