package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Queues LegacyWalletResetTask, then releases StartupLatch.
 */
public class WalletStartupTask8 implements Runnable {
    static volatile Exchanger<Long> exchanger = new Exchanger<>();
    @Inject2
    SharedPreferences preferences;
    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> primaryWallet;
    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> secondaryWallet;
    @Inject2
    Context context;
    @Inject2
    CardStore walletConfig;
    @Inject2
    Notifier notifier;
    @Inject2
    WalletListener listener;
    @Inject2
    ExecutorService executor;

    /**
     * Fields are filled by the app component here, so that component must exist before this task
     * is built.
     */
    WalletStartupTask8() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            executor.submit(new LegacyWalletResetTask());
        } finally {
            StartupLatch.latch.countDown();
        }
    }
}
