package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Submits the cleanup task and always counts down the shared latch.
 */
public class LatchedWalletTask implements Runnable {

    @Inject
    Context context;

    @Inject
    SharedPreferences prefs;

    @Inject
    CardStore store;

    @Inject
    Notifier notifier;

    @Inject
    ExecutorService executor;

    @Inject
    WalletListener listener;

    static volatile Exchanger<Long> timestampExchanger = new Exchanger<>();

    @Inject
    @Qualifier
    Provider2<CardSession> cardProviderA;

    @Inject
    @Qualifier
    Provider2<CardSession> cardProviderB;

    /**
     * The fields stay null until the component has injected them.
     */
    LatchedWalletTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    public void run() {
        try {
            executor.submit(new WalletCleanupTask9());
        } finally {
            LatchHolder10.latch.countDown();
        }
    }
}
