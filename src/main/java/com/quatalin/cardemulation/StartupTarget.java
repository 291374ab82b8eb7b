/*
 * A Runnable whose constructor fills its injected fields from the application component. Its run
 * method queues a WorkerTask on the injected executor and then releases the shared Gate latch.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class StartupTarget implements Runnable {

    private Context context() {
        return context;
    }

    @Inject
    Context context;

    @Inject
    ExecutorService executor;

    @Inject
    SharedPreferences prefs;

    @Inject
    @Qualifier
    Provider<CardSession> walletStateProvider;

    @Inject
    @Qualifier
    Provider<CardSession> secondaryWalletStateProvider;

    @Inject
    CardStore cardManager;

    @Inject
    Notifier notifier;

    @Inject
    WalletListener listener;

    static volatile Exchanger<Long> exchanger = new Exchanger<>();


    StartupTarget() {
        // AppHolder.INST.component must be set up before this object is constructed, because
        // injection happens here.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            executor.submit(new WorkerTask());
        } finally {
            // Counting down in finally releases any thread waiting on the latch even when submit
            // throws.
            Gate.latch.countDown();
        }
    }
}
