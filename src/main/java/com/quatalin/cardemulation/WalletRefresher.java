package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletRefresher implements Runnable {
    @Inject
    Context context;

    @Inject
    Notifier notifier;
    @Inject
    ExecutorService executor;

    @Inject
    SharedPreferences prefs;

    @Inject
    CardStore store;

    @Inject
    WalletListener listener;

    @Inject
    @Qualifier
    Provider2<CardSession> cardProviderA;

    @Qualifier
    @Inject
    Provider2<CardSession> cardProviderB;

    static volatile Exchanger<Long> longExchanger = new Exchanger<>();

    /**
     * The fields stay null until the component has injected them.
     */
    WalletRefresher() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    /**
     * Only submits the reset task; it returns without waiting for that task to run.
     */
    @Override
    public void run() {
        executor.submit(new WalletResetTask53());
    }

}
