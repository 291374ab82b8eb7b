package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Injects itself in the constructor, so the component must already exist. run() only queues
 * WalletWipeFallbackTask14 and does not wait for it.
 */
public class ReleaseAndSubmitTask implements Runnable {
    static volatile Exchanger<Long> exchanger = new Exchanger<>();
    @Inject2
    WalletListener walletListener;
    @Inject2
    SharedPreferences preferences;
    @Inject2
    @Qualifier
    Provider2<CardSession> firstProvider;
    @Inject2
    @Qualifier
    Provider2<CardSession> secondProvider;
    @Inject2
    CardStore storage;
    @Inject2
    Notifier notifier;
    @Inject2
    ExecutorService executor;
    @Inject2
    Context context;

    ReleaseAndSubmitTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            executor.submit(new WalletWipeFallbackTask14());
        } finally {
            // Runs even if submit throws, so threads waiting on StartupLatch2.latch are released
            // either way.
            StartupLatch2.latch.countDown();
        }
    }
}
