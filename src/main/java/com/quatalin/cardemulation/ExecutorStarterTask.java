package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Injects itself in the constructor, so AppHolder.INST.component must exist before the first
 * instance is built.
 */
public class ExecutorStarterTask implements Runnable {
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
    ExecutorService executor;
    @Inject2
    Context context;
    @Inject2
    Notifier notifier;

    ExecutorStarterTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // Only queues a new FifthWallet; run() returns without waiting for it. The exchanger field
        // is not read here.
        executor.submit(new FifthWallet());
    }
}
